// Stand-in for Minecraft's ItemStack (class_1799): a count and the lines of its tooltip.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1799 {
    private final int count;
    private final List<class_2561> lines;

    public class_1799(int count, List<class_2561> lines) {
        this.count = count;
        this.lines = lines;
    }

    public int method_7947() { return count; }
    public List<class_2561> method_7950() { return new ArrayList<>(lines); }
}
