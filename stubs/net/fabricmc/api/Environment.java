// Stand-in for Fabric Loader's @Environment: marks code of one side; nothing reads it here.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
