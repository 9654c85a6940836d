/*
 * Runs shell commands by starting one sh or su process and writing each command to its standard
 * input, followed by exit. It reads standard output on the calling thread while a helper thread
 * reads standard error. It then waits for the exit code and returns the code and both texts in a
 * CommandResult. Each call blocks until the shell exits.
 */
package com.renvenia.sqtwin.utils.pingnetutil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 执行 shell 命令（PingIpHelper 用它发 ping）
 */
public class ShellUtils {

    private ShellUtils() {
    }

    /**
     * 执行一条命令
     *
     * @param command 命令
     * @param isRoot  是否用 su 执行
     */
    public static CommandResult execCmd(String command, boolean isRoot) {
        // Single-command form; wraps the command in a one-element array for the array version.
        return execCmd(new String[]{command}, isRoot);
    }

    public static CommandResult execCmd(String[] commands, boolean isRoot) {
        // -1 stays as the result when no exit code was obtained: empty input, or an exception
        // before waitFor returned.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        DataOutputStream os = null;
        try {
            // Commands are not passed as arguments; they are written to the shell's stdin, so
            // several commands share one shell session.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so an array of only nulls still runs the shell with
                // just exit.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes("\n");
            }
            // Without exit the shell would keep waiting for input, its output streams would never
            // end and readAll would block forever.
            os.writeBytes("exit\n");
            os.flush();
            // Both pipes are drained before waiting, so a child with much output never blocks on a full pipe.
            Process running = process;
            Thread errorReader = new Thread(() -> {
                try {
                    readAll(running, false, errorMsg);
                } catch (IOException ignored) {
                }
            });
            errorReader.start();
            readAll(process, true, successMsg);
            // Joining before waitFor ensures errorMsg holds all of stderr when the result is
            // built.
            errorReader.join();
            result = process.waitFor();
        } catch (IOException | InterruptedException e) {
            // The exception message is added to whatever stderr text was already read, and result
            // stays -1.
            errorMsg.append(e.getMessage());
        } finally {
            try {
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
            // The process is destroyed in every case, after the streams have been read and the
            // exit code taken.
            if (process != null) process.destroy();
        }
        return new CommandResult(result, successMsg.toString(), errorMsg.toString());
    }

    private static void readAll(Process process, boolean out, StringBuilder sb) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                out ? process.getInputStream() : process.getErrorStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with a newline between them and no trailing newline, so
                // one-line output such as a single ping reply has no line break.
                if (sb.length() > 0) sb.append("\n");
                sb.append(line);
            }
        }
    }

    /**
     * 命令执行结果
     */
    public static class CommandResult {
        /** 退出码，0 为成功 */
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
