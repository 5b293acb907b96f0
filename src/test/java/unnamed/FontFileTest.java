/*
 * Checks FontFile against a real TrueType file and against files that hold no font. machineFont
 * takes the first .ttf found under /usr/share/fonts, or the DroidSans.ttf class-path resource when
 * there is none, and copies it into the rule's temporary folder. The first test expects that copy
 * to be mapped whole and turned into a typeface and a built font. The second expects mapFontBuffer
 * to give null for a text file and for an empty file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Optional;
import java.util.stream.Stream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontFileTest {
    /**
     * The rule makes a fresh folder before each test and deletes it afterwards, so font.ttf and
     * the newFile names never clash between tests.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** A TrueType font of this machine, else the one Robolectric ships, copied into the folder. */
    private File machineFont() throws IOException {
        File copy = new File(folder.getRoot(), "font.ttf");
        Path fonts = Paths.get("/usr/share/fonts");
        Optional<Path> found = Optional.empty();
        if (Files.isDirectory(fonts)) {
            // Files.walk returns a lazily filled stream that holds directory handles open, so
            // try-with-resources closes it; findFirst keeps the first .ttf in walk order, which
            // depends on the machine.
            try (Stream<Path> files = Files.walk(fonts)) {
                found = files.filter(p -> p.toString().endsWith(".ttf")).findFirst();
            }
        }
        try (InputStream in = found.isPresent() ? Files.newInputStream(found.get())
                : getClass().getClassLoader().getResourceAsStream("fonts/DroidSans.ttf")) {
            // REPLACE_EXISTING lets a repeated call overwrite font.ttf instead of failing with
            // FileAlreadyExistsException.
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return copy;
    }

    @Test
    public void fontFileMapsAndMakesATypeface() throws IOException {
        FontFile font = new FontFile(machineFont());

        // The mapped buffer must span the whole file: its capacity equals the file length in
        // bytes.
        assertEquals(font.file.length(), font.mapFontBuffer().capacity());
        assertNotNull(font.createTypeface());
        assertNotNull(font.createFontBuilder().build());
    }

    @Test
    public void fileWithoutAFontHeaderIsRefused() throws IOException {
        File text = folder.newFile("notes.ttf");
        Files.write(text.toPath(), "not a font, just some text".getBytes());
        // Plain text named .ttf is expected to be refused with null rather than an exception.
        assertNull(new FontFile(text).mapFontBuffer());

        File empty = folder.newFile("empty.ttf");
        // A zero-length file is refused the same way.
        assertNull(new FontFile(empty).mapFontBuffer());
    }
}
