package com.brivivia.stub;

/** The stand-in server's answers to the app's commands (see each handler). */
public class AppAccountCommands {

    static void register(StubServer server) {
    }
}
