// Stand-in for YetAnotherConfigLib's ControllerBuilder: turns typed text into an option's value and back.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    // null when the text is no value of the option
    T parse(String text);

    default String format(T value) {
        return String.valueOf(value);
    }
}
