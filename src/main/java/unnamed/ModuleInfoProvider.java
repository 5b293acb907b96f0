package unnamed;

import java.util.Map;

/** React Native's module-info provider of a package: its native modules' infos by name. */
public interface ModuleInfoProvider {
    Map getModuleInfos();
}
