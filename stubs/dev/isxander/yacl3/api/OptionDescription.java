// Stand-in for YetAnotherConfigLib's OptionDescription, its own builder: the lines of text under an option.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public class OptionDescription {
    final List<class_2561> lines = new ArrayList<>();

    public static OptionDescription createBuilder() { return new OptionDescription(); }
    public OptionDescription text(class_2561 line) { lines.add(line); return this; }
    public OptionDescription build() { return this; }
}
