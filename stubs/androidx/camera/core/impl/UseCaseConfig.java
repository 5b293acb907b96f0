// Stand-in for CameraX's UseCaseConfig (camera-core): the use-case option keys that are read here.
package androidx.camera.core.impl;

public interface UseCaseConfig {
    Config.Option<Boolean> OPTION_ZSL_DISABLED =
            Config.Option.create("camerax.core.useCase.zslDisabled", Boolean.class);
}
