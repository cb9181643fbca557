// Stand-in for Minecraft's client (class_310): the current server, the chat, the open screen and, as its
// run method, a console that takes one command a line from standard input until it ends.
package net.minecraft;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;
    private final class_338 chatHud = new class_338();
    private class_642 server;
    private class_437 screen;

    /**
     * Each construction replaces the static instance, so method_1551 gives the newest client;
     * Minecraft builds one client per game run.
     */
    public class_310() { instance = this; }
    public static class_310 method_1551() { return instance; }
    public class_642 method_1558() { return server; }

    public void method_1514() {
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split(" ", 2);
            String argument = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "join" -> server = new class_642(argument);
                    case "chat" -> chatHud.method_1812(class_2561.method_43470(argument));
                    case "item" -> {
                        String[] countAndLines = argument.split(" ", 2);
                        List<class_2561> lines = new ArrayList<>();
                        for (String line : countAndLines[1].split("\\|")) {
                            lines.add(class_2561.method_43470(line));
                        }
                        new class_1799(Integer.parseInt(countAndLines[0]), lines).method_7950()
                                .forEach(line -> System.out.println("[Tooltip] " + line));
                    }
                    case "config" -> {
                        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                            screen = api.getModConfigScreenFactory().create(screen);
                            screen.render();
                        }
                    }
                    case "set" -> {
                        String[] numberAndValue = argument.split(" ", 2);
                        screen.setOption(Integer.parseInt(numberAndValue[0]), numberAndValue[1]);
                    }
                    case "save" -> screen.save();
                    default -> System.out.println("Unknown command: " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot do '" + words[0] + "': " + e);
            }
        }
    }
}
