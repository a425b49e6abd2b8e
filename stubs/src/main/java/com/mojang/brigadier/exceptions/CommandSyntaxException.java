// Stand-in for Brigadier's CommandSyntaxException: a refused command and why.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
