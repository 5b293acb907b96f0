/*
 * Declares one setter per SVG element prop for a React Native view manager; every setter takes the
 * target View and the value from the bridge. Fill, stroke, stroke width, dash array and the x, y,
 * width and height props take a Dynamic, so the implementer decides how to read a value that may
 * be a number or a string. Rules, line cap, line join and vector effect come as int, opacities,
 * dash offset and miter limit as float, and clip path, mask, markers, href and filter as String.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface SvgPropertySetter extends ViewManagerProps {

    void setMatrix(View view, ReadableArray value);

    void setDisplay(View view, String value);

    void setPropList(View view, ReadableArray value);

    void setResponsible(View view, boolean value);

    /**
     * The color is a boxed Integer, so a null value can reach the implementer.
     */
    void setColor(View view, Integer value);

    void setName(View view, String value);

    void setMarkerStart(View view, String value);

    void setMarkerMid(View view, String value);

    void setMarkerEnd(View view, String value);

    void setClipRule(View view, int value);

    void setClipPath(View view, String value);

    void setFillRule(View view, int value);

    void setFillOpacity(View view, float value);

    void setFill(View view, Dynamic value);

    void setMask(View view, String value);

    void setStrokeDasharray(View view, Dynamic value);

    void setStrokeDashoffset(View view, float value);

    void setStrokeLinecap(View view, int value);

    void setStrokeLinejoin(View view, int value);

    void setStrokeMiterlimit(View view, float value);

    void setStroke(View view, Dynamic value);

    void setStrokeOpacity(View view, float value);

    void setStrokeWidth(View view, Dynamic value);

    void setVectorEffect(View view, int value);

    void setX(View view, Dynamic value);

    void setY(View view, Dynamic value);

    void setHeight(View view, Dynamic value);

    void setWidth(View view, Dynamic value);

    void setHref(View view, String value);

    void setPointerEvents(View view, String value);

    void setFilter(View view, String value);
}
