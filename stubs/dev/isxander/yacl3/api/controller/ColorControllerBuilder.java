// Stand-in for YetAnotherConfigLib's ColorControllerBuilder: a colour as #RRGGBB.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

public class ColorControllerBuilder implements ControllerBuilder<Color> {
    public static ColorControllerBuilder create(Option<Color> option) { return new ColorControllerBuilder(); }

    public Color parse(String text) {
        return text.matches("#[0-9A-Fa-f]{6}") ? new Color(Integer.parseInt(text.substring(1), 16)) : null;
    }

    @Override
    public String format(Color value) { return String.format("#%06X", value.getRGB() & 0xFFFFFF); }
}
