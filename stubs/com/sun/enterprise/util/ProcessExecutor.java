// Working replacement for the application server's process runner: it runs a command with its
// output on this console.
package com.sun.enterprise.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ProcessExecutor {

    private final String[] command;
    private final long timeoutSeconds;

    public ProcessExecutor(String[] command, long timeoutSeconds) {
        this.command = command;
        this.timeoutSeconds = timeoutSeconds;
    }

    // Throws when the command cannot start, outlasts the time (ending it) or exits non-zero.
    public void execute() throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).inheritIO().start();

        if (!process.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new IOException(command[0] + " took more than " + timeoutSeconds + " s");
        }
        if (process.exitValue() != 0) {
            throw new IOException(command[0] + " exited with status " + process.exitValue());
        }
    }
}
