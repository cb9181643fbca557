// Stand-in for Minecraft's Text (class_2561): a string with a colour and the parts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String text;
    private Integer color;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public class_2561 method_54663(int color) { this.color = color; return this; }
    public class_2561 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }

    public String getString() {
        StringBuilder string = new StringBuilder(text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    // As the console shows it: each part with a colour as <#RRGGBB> before its text.
    @Override
    public String toString() {
        StringBuilder string = new StringBuilder(color == null ? "" : String.format("<#%06X>", color & 0xFFFFFF)).append(text);
        siblings.forEach(string::append);
        return string.toString();
    }
}
