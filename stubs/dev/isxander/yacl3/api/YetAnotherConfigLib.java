// Stand-in for YetAnotherConfigLib: the builder that ConfigScreen calls, and a screen that shows the options
// in the console, takes typed values and, on Save, applies the changed ones through their bindings.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class YetAnotherConfigLib {
    private class_2561 title;
    private Runnable saveFunction;
    private final List<ConfigCategory> categories = new ArrayList<>();

    public static YetAnotherConfigLib createBuilder() { return new YetAnotherConfigLib(); }
    public YetAnotherConfigLib title(class_2561 title) { this.title = title; return this; }
    public YetAnotherConfigLib save(Runnable saveFunction) { this.saveFunction = saveFunction; return this; }
    public YetAnotherConfigLib category(ConfigCategory category) { categories.add(category); return this; }
    public YetAnotherConfigLib build() { return this; }

    public class_437 generateScreen(class_437 parent) {
        List<Option<?>> options = new ArrayList<>();
        categories.forEach(category -> category.groups.forEach(group -> options.addAll(group.options)));
        options.forEach(Option::resetPending);
        return new class_437() {
            @Override
            public void render() {
                System.out.println("== " + title.getString() + " ==");
                int number = 0;
                for (ConfigCategory category : categories) {
                    System.out.println("[" + category.name.getString() + "]");
                    for (OptionGroup group : category.groups) {
                        System.out.println("  " + group.name.getString());
                        for (Option<?> option : group.options) {
                            System.out.println("    " + ++number + ". " + option);
                        }
                    }
                }
            }

            @Override
            public void setOption(int number, String value) {
                if (number < 1 || number > options.size()) {
                    System.out.println("There is no option " + number + ": the options are 1 to " + options.size());
                } else {
                    options.get(number - 1).setPending(value);
                }
            }

            @Override
            public void save() {
                options.forEach(Option::applyPending);
                saveFunction.run();
            }
        };
    }
}
