/*
 * Converts between packed sRGB and HCT. The constructor runs sRGB through linear light, XYZ and
 * adapted cone responses to reach CAM16 hue and chroma, and takes tone from L*. create runs that
 * path backward. The viewing-condition constants are set once in static initialisation and shared
 * by every conversion. create and atY nest two bisections: atY searches CAM16 lightness until
 * fromCam's luminance matches the tone, and create searches chroma downward when the requested
 * colour falls outside sRGB.
 */
package unnamed;

/**
 * A colour in the HCT space (hue and chroma of CAM16 under default viewing conditions, tone as
 * L*), made from an sRGB colour or found in sRGB for a hue, chroma and tone.
 */
public final class SchemeColor {
    public final int argb;
    public final double hue;
    public final double chroma;
    public final double tone;

    // Default viewing conditions: D65 white, adapting luminance of a mid grey, average surround.
    private static final double[] WHITE = {95.047, 100.0, 108.883};
    /**
     * These matrices are used in opposite directions: TO_CONE and FROM_CONE between XYZ and cone
     * responses, and TO_XYZ and FROM_XYZ between linear sRGB (scaled 0..100) and XYZ.
     */
    private static final double[][] TO_CONE = {{0.401288, 0.650173, -0.051461}, {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}};
    private static final double[][] FROM_CONE = {{1.8620678, -1.0112547, 0.14918678}, {0.38752654, 0.62144744, -0.00897398},
            {-0.0158415, -0.03412294, 1.0499644}};
    private static final double[][] TO_XYZ = {{0.41233895, 0.35762064, 0.18051042}, {0.2126, 0.7152, 0.0722},
            {0.01932141, 0.11916382, 0.95034478}};
    private static final double[][] FROM_XYZ = {{3.2413774792388685, -1.5376652402851851, -0.49885366846268053},
            {-0.9691452513005321, 1.8758853451067872, 0.04156585616912061},
            {0.05562093689691305, -0.20395524564742123, 1.0571799111220335}};
    /**
     * N is the background's relative luminance: yFromTone(50) is about 18.42, so N is about
     * 0.1842. Static fields initialise in textual order, so N, NBB, Z and D_RGB are ready before
     * the static block reads them.
     */
    private static final double N = yFromTone(50) / 100;
    private static final double FL;
    private static final double NBB = 0.725 / Math.pow(N, 0.2);
    private static final double Z = 1.48 + Math.sqrt(N);
    private static final double C = 0.69;
    private static final double[] D_RGB = new double[3];
    private static final double AW;

    static {
        // Adapting luminance: 200/π × 0.1842 is about 11.73.
        double la = 200 / Math.PI * yFromTone(50) / 100;
        double k = 1 / (5 * la + 1);
        double k4 = k * k * k * k;
        FL = k4 * la + 0.1 * (1 - k4) * (1 - k4) * Math.cbrt(5 * la);
        // Degree of adaptation, clamped to 0..1.
        double d = Math.max(0, Math.min(1, 1 - 1 / 3.6 * Math.exp((-la - 42) / 92)));
        double[] w = times(TO_CONE, WHITE);
        double[] a = new double[3];
        for (int i = 0; i < 3; i++) {
            // D_RGB scales each cone channel so that the white adapts toward 100; the constructor
            // and fromCam both reuse it.
            D_RGB[i] = d * 100 / w[i] + 1 - d;
            a[i] = adapt(D_RGB[i] * w[i]);
        }
        // AW is the white's achromatic response, the reference that lightness J is measured
        // against in the constructor and fromCam.
        AW = (2 * a[0] + a[1] + 0.05 * a[2]) * NBB;
    }

    public SchemeColor(int argb) {
        this.argb = argb;
        double[] lin = new double[3];
        for (int i = 0; i < 3; i++) {
            // Shifts 16, 8 and 0 read red, green and blue in that order; alpha is ignored.
            double c = (argb >> (16 - 8 * i) & 0xff) / 255.0;
            // Undoes the sRGB transfer curve and scales linear light to 0..100.
            lin[i] = 100 * (c <= 0.040449936 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        double[] xyz = times(TO_XYZ, lin);
        double[] cone = times(TO_CONE, xyz);
        double[] a = new double[3];
        for (int i = 0; i < 3; i++) {
            a[i] = adapt(D_RGB[i] * cone[i]);
        }
        double ra = (11 * a[0] - 12 * a[1] + a[2]) / 11;
        double rb = (a[0] + a[1] - 2 * a[2]) / 9;
        double u = (20 * a[0] + 20 * a[1] + 21 * a[2]) / 20;
        double j = 100 * Math.pow((40 * a[0] + 20 * a[1] + a[2]) / 20 * NBB / AW, C * Z);
        // Adding 360 before the remainder maps atan2's −180..180 onto 0..360; for example, −90
        // becomes 270.
        double h = (Math.toDegrees(Math.atan2(rb, ra)) + 360) % 360;
        double t = 50000.0 / 13 * eccentricity(h) * NBB * Math.hypot(ra, rb) / (u + 0.305);
        this.hue = h;
        this.chroma = Math.pow(t, 0.9) * Math.pow(1.64 - Math.pow(0.29, N), 0.73) * Math.sqrt(j / 100);
        // Tone comes straight from XYZ luminance, not from CAM16 J.
        this.tone = toneFromY(xyz[1]);
    }

    /** The sRGB colour of this hue and tone with the most chroma up to the given one. */
    public static SchemeColor create(double hue, double chroma, double tone) {
        double y = yFromTone(tone);
        // A near-zero chroma, or a tone at either end, has no hue to keep, so the grey of that
        // luminance is returned.
        if (chroma < 1e-4 || tone < 1e-4 || tone > 99.9999) {
            return new SchemeColor(grey(y));
        }
        // Fast path: the requested chroma already fits in sRGB.
        double[] rgb = atY(hue, chroma, y);
        if (rgb != null) {
            return new SchemeColor(toArgb(rgb));
        }
        // Otherwise, chroma is bisected in [0, chroma]. Eighteen halvings narrow the interval to
        // chroma/262144, about 0.0004 for chroma 100. best keeps the last in-gamut hit and stays
        // grey if none is found.
        double low = 0;
        double high = chroma;
        int best = grey(y);
        for (int i = 0; i < 18; i++) {
            double mid = (low + high) / 2;
            rgb = atY(hue, mid, y);
            if (rgb != null) {
                best = toArgb(rgb);
                low = mid;
            } else {
                high = mid;
            }
        }
        return new SchemeColor(best);
    }

    // Linear sRGB (0..100) of the CAM16 colour of hue and chroma whose luminance is y, or null
    // when it is out of gamut.
    private static double[] atY(double hue, double chroma, double y) {
        // Bisects J over 0..100 in 30 steps, relying on fromCam's Y rising with J, so the final
        // xyz has luminance close to y.
        double low = 0;
        double high = 100;
        double[] xyz = null;
        for (int i = 0; i < 30; i++) {
            double j = (low + high) / 2;
            xyz = fromCam(j, chroma, hue);
            if (xyz[1] < y) {
                low = j;
            } else {
                high = j;
            }
        }
        // The last step's XYZ becomes linear sRGB; a 0.01 margin on each side of 0..100 absorbs
        // rounding before toArgb clamps.
        double[] rgb = times(FROM_XYZ, xyz);
        for (double c : rgb) {
            if (c < -0.01 || c > 100.01) {
                return null;
            }
        }
        return rgb;
    }

    private static double[] fromCam(double j, double chroma, double hue) {
        // A J of 0 gives alpha 0, and so t of 0, instead of dividing by zero.
        double alpha = j == 0 ? 0 : chroma / Math.sqrt(j / 100);
        double t = Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, N), 0.73), 1 / 0.9);
        double h = Math.toRadians(hue);
        double p1 = eccentricity(hue) * 50000.0 / 13 * NBB;
        // p2 is the achromatic response that J implies, inverting the j formula in the
        // constructor.
        double p2 = AW * Math.pow(j / 100, 1 / (C * Z)) / NBB;
        double gamma = 23 * (p2 + 0.305) * t / (23 * p1 + 11 * t * Math.cos(h) + 108 * t * Math.sin(h));
        double a = gamma * Math.cos(h);
        double b = gamma * Math.sin(h);
        double[] adapted = {(460 * p2 + 451 * a + 288 * b) / 1403, (460 * p2 - 891 * a - 261 * b) / 1403,
                (460 * p2 - 220 * a - 6300 * b) / 1403};
        double[] cone = new double[3];
        for (int i = 0; i < 3; i++) {
            // Undoes adapt for each channel; the clamp at 0 keeps pow away from negative bases.
            double base = Math.max(0, 27.13 * Math.abs(adapted[i]) / (400 - Math.abs(adapted[i])));
            cone[i] = Math.signum(adapted[i]) * 100 / FL * Math.pow(base, 1 / 0.42) / D_RGB[i];
        }
        return times(FROM_CONE, cone);
    }

    private static double adapt(double component) {
        // Sign-preserving compression: the result stays strictly inside −400..400, and 0 maps to
        // 0.
        double f = Math.pow(FL * Math.abs(component) / 100, 0.42);
        return Math.signum(component) * 400 * f / (f + 27.13);
    }

    private static double eccentricity(double hue) {
        // Hues below 20.14 are shifted up by 360 so the cosine's argument stays on one continuous
        // range.
        return 0.25 * (Math.cos(Math.toRadians(hue < 20.14 ? hue + 360 : hue) + 2) + 3.8);
    }

    private static double[] times(double[][] m, double[] v) {
        double[] r = new double[3];
        for (int i = 0; i < 3; i++) {
            r[i] = m[i][0] * v[0] + m[i][1] * v[1] + m[i][2] * v[2];
        }
        return r;
    }

    private static int grey(double y) {
        return toArgb(new double[] {y, y, y});
    }

    private static int toArgb(double[] linear) {
        // Alpha is always 0xff.
        int argb = 0xff000000;
        for (int i = 0; i < 3; i++) {
            double c = Math.max(0, Math.min(100, linear[i])) / 100;
            // Reapplies the sRGB transfer curve; the following clamp keeps rounding within 0..255.
            double s = c <= 0.0031308 ? c * 12.92 : 1.055 * Math.pow(c, 1 / 2.4) - 0.055;
            argb |= (int) Math.round(Math.max(0, Math.min(1, s)) * 255) << (16 - 8 * i);
        }
        return argb;
    }

    /** Luminance Y (0..100) of an L* tone. */
    public static double yFromTone(double tone) {
        double f = (tone + 16) / 116;
        // Inverse of CIE L*. Tone 50 gives f = 66/116 and Y of about 18.42. Below the 216/24389
        // threshold the linear branch applies, so tone 0 gives Y 0.
        return 100 * (f * f * f > 216.0 / 24389 ? f * f * f : (116 * f - 16) / (24389.0 / 27));
    }

    public static double toneFromY(double y) {
        double t = y / 100;
        // Uses the same threshold as yFromTone, so each function inverts the other.
        return 116 * (t > 216.0 / 24389 ? Math.cbrt(t) : (24389.0 / 27 * t + 16) / 116) - 16;
    }
}
