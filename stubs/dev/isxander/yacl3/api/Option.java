// Stand-in for YetAnotherConfigLib's Option, its own builder: a binding to the setting, a controller
// that reads typed values, and the value pending on the screen until Save.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public class Option<T> {
    private class_2561 name;
    private OptionDescription description = new OptionDescription();
    private Supplier<T> getter;
    private Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pending;

    public static <T> Option<T> createBuilder() { return new Option<>(); }
    public Option<T> name(class_2561 name) { this.name = name; return this; }
    public Option<T> description(OptionDescription description) { this.description = description; return this; }

    /**
     * defaultValue is ignored in this stub; in YetAnotherConfigLib the binding keeps it as the
     * value that resetting the option restores.
     */
    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.getter = getter;
        this.setter = setter;
        return this;
    }

    public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) { this.controller = controller.apply(this); return this; }
    public Option<T> build() { return this; }
    void resetPending() { pending = getter.get(); }

    void setPending(String text) {
        T value = controller.parse(text);
        if (value == null) {
            System.out.println("Not a value for " + name.getString() + ": " + text);
        } else {
            pending = value;
            System.out.println(this);
        }
    }

    void applyPending() {
        if (!pending.equals(getter.get())) {
            setter.accept(pending);
        }
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder(name.getString()).append(": ").append(controller.format(pending));
        description.lines.forEach(line -> string.append("\n       ").append(line.getString()));
        return string.toString();
    }
}
