/*
 * Runs under Robolectric so the Android graphics, text and widget classes work in a JVM test. It
 * checks three things. A code-block span restyles text and draws its background in both
 * directions. A clickable span passes its action to the action's handler and does nothing when
 * that handler is null. The emoji helper on a TextView passes filters and transformation methods
 * through and stays disabled while emoji is not configured.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextSpansTest {
    @Test
    public void codeBlockIsMonospacedSmallerAndDrawsItsBackground() {
        CodeBlockSpan span = new CodeBlockSpan(new CodeStyle(8));
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(16f);
        span.updateDrawState(textPaint);
        assertSame(Typeface.MONOSPACE, textPaint.getTypeface());
        // 16 × 0.87 = 13.92, so the span scales the text size by 0.87.
        assertEquals(13.92f, textPaint.getTextSize(), 0.001f);
        // The leading margin is the value the CodeStyle was built with, 8 here.
        assertEquals(8, span.getLeadingMargin(true));

        Canvas canvas = new Canvas(Bitmap.createBitmap(500, 40, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // The arguments are x 0, direction 1 (left to right), top 0, baseline 10 and bottom 20.
        // The bounds run from x to the canvas width, 500, and from top to bottom.
        span.drawLeadingMargin(canvas, paint, 0, 1, 0, 10, 20, "code", 0, 4, true, null);
        assertEquals(new Rect(0, 0, 500, 20), span.bounds);
        // The background takes the passed paint's black with its alpha set to 25.
        assertEquals(Color.argb(25, 0, 0, 0), span.backgroundPaint.getColor());
        // Right to left, the block ends at x.
        span.drawLeadingMargin(canvas, paint, 300, -1, 20, 30, 40, "code", 0, 4, true, null);
        // With x at 300 and the block as wide as the 500-pixel canvas, the left edge is 300 − 500
        // = −200. Top 20 and bottom 40 give the height.
        assertEquals(new Rect(-200, 20, 300, 40), span.bounds);
    }

    @Test
    public void clickHandsTheActionToItsHandler() {
        List<Action> handled = new ArrayList<>();
        // The handler is the list's add method, so each handled action is appended to handled.
        Action action = new Action(handled::add);
        new ActionClickableSpan(action).onClick(null);
        // Clicking with a null handler neither throws nor adds anything, so handled holds only the
        // first action.
        new ActionClickableSpan(new Action(null)).onClick(null);
        assertEquals(List.of(action), handled);
    }

    @Test
    public void emojiHelperPassesThroughWhileEmojiIsNotConfigured() {
        TextViewEmojiHelper helper = new TextViewEmojiHelper(new TextView(RuntimeEnvironment.getApplication()));
        InputFilter[] filters = {new InputFilter.LengthFilter(5)};
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();

        // The very same array and method instance come back, not copies.
        assertSame(filters, helper.getFilters(filters));
        assertSame(method, helper.wrapTransformationMethod(method));
        helper.setEnabled(false);
        // Enabling with the check after setEnabled(false) leaves the helper disabled while emoji
        // is not configured.
        helper.setEnabledWithCheck(true);
        assertFalse(helper.isEnabled());
    }
}
