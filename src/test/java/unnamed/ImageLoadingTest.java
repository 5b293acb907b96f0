/*
 * Tests image-loading pieces under Robolectric: HeaderDecodedListener setting up an ImageDecoder
 * from DecodeOptions, QualityRequestChain choosing among results, CacheSupplier sizing a cache
 * from the memory class, and GuardedInputStream reporting to listeners. decode encodes a blank
 * 40x30 PNG and decodes it through the listener. The listener stores the decoder it set up in
 * decoder and a flag in sampled, which the tests expect true for the downscaled decode and false
 * for the one left at its own size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    /**
     * Both holders are fields reused by every decode call in a test, so they show the most recent
     * decode.
     */
    private final ResultHolder decoder = new ResultHolder();
    private final DecodeStatus sampled = new DecodeStatus();

    /** Decodes a 40x30 PNG with HeaderDecodedListener setting the decoder up. */
    private Bitmap decode(int width, int height, boolean allowInexactSize, Map<String, Object> parameters) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        DecodeOptions options = new DecodeOptions(Bitmap.Config.ARGB_8888, null, new PixelSize(new Pixels(width), new Pixels(height)),
                ScaleMode.FIT, allowInexactSize, true, true, new RequestParameters(parameters));
        return ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())),
                new HeaderDecodedListener(decoder, new Request(options), sampled));
    }

    /** The decode request the header listener reads its options from. */
    private static final class Request implements ImageRequestHolder {
        private final DecodeOptions options;

        Request(DecodeOptions options) {
            this.options = options;
        }

        @Override
        public Object execute(Continuation<?> continuation) {
            // Only getOptions is needed here; execute throws so any call to it fails the test.
            throw new UnsupportedOperationException();
        }

        @Override
        public DecodeOptions getOptions() {
            return options;
        }
    }

    @Test
    public void headerSetsDownscaledTargetAndDecoderOptions() throws IOException {
        AnimatedTransformation transformation = canvas -> PixelFormat.UNKNOWN;
        // 40x30 fitted into 20x20 scales by min(20/40, 20/30) = 0.5, giving 20x15.
        Bitmap bitmap = decode(20, 20, true, Map.of("coil#animated_transformation", transformation));

        assertEquals(20, bitmap.getWidth());
        assertEquals(15, bitmap.getHeight());
        assertTrue(sampled.value);
        ImageDecoder used = (ImageDecoder) decoder.value;
        // Expected decoder settings: software allocator, low-RAM memory policy, premultiplied
        // output, and the animated transformation from the parameters wrapped in a
        // TransformationPostProcessor.
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, used.getAllocator());
        assertEquals(ImageDecoder.MEMORY_POLICY_LOW_RAM, used.getMemorySizePolicy());
        assertFalse(used.isUnpremultipliedRequired());
        assertTrue(used.getPostProcessor() instanceof TransformationPostProcessor);
    }

    @Test
    public void upscaleOnlyForAnExactSize() throws IOException {
        // With an inexact size allowed, the image isn't enlarged for an 80x80 target and stays 40
        // wide.
        Bitmap inexact = decode(80, 80, true, Collections.emptyMap());
        assertEquals(40, inexact.getWidth());
        assertFalse(sampled.value);

        // With an exact size it scales by min(80/40, 80/30) = 2, giving 80x60.
        Bitmap exact = decode(80, 80, false, Collections.emptyMap());
        assertEquals(80, exact.getWidth());
        assertEquals(60, exact.getHeight());
    }

    @Test
    public void bestFinishedResultWinsAndLowerRequestsClose() {
        BaseDataRequest best = new BaseDataRequest();
        BaseDataRequest middle = new BaseDataRequest();
        BaseDataRequest low = new BaseDataRequest();
        // Requests are listed best first.
        QualityRequestChain chain = new QualityRequestChain(Arrays.asList(best, middle, low));

        low.setResult("low", true, null);
        // The only finished result is the lowest, so the chain reports it.
        assertEquals("low", chain.result());
        // An unfinished better result doesn't replace a finished one.
        best.setResult("best, partial", false, null);
        assertEquals("low", chain.result());
        assertFalse(chain.isFinished());

        // Once the best request finishes, its result wins, the chain is finished, the lower
        // request's result is dropped and the middle request refuses a result.
        best.setResult("best", true, null);
        assertEquals("best", chain.result());
        assertTrue(chain.isFinished());
        assertFalse(low.hasResult());
        assertFalse(middle.setResult("middle", true, null));
    }

    @Test
    public void failureOfTheBestRequestIsReportedWhenAllFinished() {
        BaseDataRequest best = new BaseDataRequest();
        BaseDataRequest low = new BaseDataRequest();
        QualityRequestChain chain = new QualityRequestChain(Arrays.asList(best, low));
        IOException error = new IOException("offline");

        // A failed best request alone doesn't finish the chain; once the low one finishes, the
        // chain reports the best's failure as its cause.
        best.setFailure(error, null);
        assertFalse(chain.isFinished());
        low.setResult("low", true, null);
        assertSame(error, chain.failureCause());
        assertTrue(chain.isFinished());
    }

    @Test
    public void memoryCacheSizeFollowsTheMemoryClass() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Pairs of memory class in megabytes and expected maximum cache size in bytes; << 20
        // multiplies by 1,048,576, so 4 << 20 is 4 MiB.
        int[][] sizes = {{24, 4 << 20}, {48, 6 << 20}, {256, 64 << 20}};
        for (int[] size : sizes) {
            Shadows.shadowOf(manager).setMemoryClass(size[0]);
            assertEquals(size[1], ((CacheParams) new CacheSupplier(manager, 0).get()).maxCacheSize);
        }
        // Mode 1 with a context holder is expected to give the application's cache directory.
        assertEquals(context.getCacheDir(), new CacheSupplier(new ContextHolder(context), 1).get());
    }

    @Test
    public void guardedStreamReadsThroughAndTellsListeners() throws IOException {
        List<String> told = new ArrayList<>();
        StreamGuards.Listener listener = new StreamGuards.Listener() {
            @Override
            public void onRead(int count) {
                told.add("read " + count);
            }

            @Override
            public void onClose() {
                told.add("close");
            }
        };
        // The overridden close records itself so the test can check its order against the listener
        // calls.
        FilterInputStream wrapped = new FilterInputStream(new ByteArrayInputStream("abcdef".getBytes())) {
            @Override
            public void close() {
                told.add("wrapped closed");
            }
        };
        GuardedInputStream stream = new GuardedInputStream(wrapped, new ArrayList<>(List.of(listener)));

        assertEquals('a', stream.read());
        assertEquals(3, stream.read(new byte[3]));
        // Six bytes minus 1 and 3 already read leaves "ef", so this read returns 2 and the next
        // returns -1.
        assertEquals(2, stream.read(new byte[8], 0, 8));
        assertEquals(-1, stream.read());
        stream.close();
        // Listeners get each read's byte count, the end-of-stream read adds no entry, and onClose
        // runs before the wrapped stream closes.
        assertEquals(List.of("read 1", "read 3", "read 2", "close", "wrapped closed"), told);
    }
}
