// Stand-in for Minecraft's Screen (class_437): what the console of class_310 shows and sends to the open screen.
package net.minecraft;

public abstract class class_437 {
    public abstract void render();

    public abstract void setOption(int number, String value);

    public abstract void save();
}
