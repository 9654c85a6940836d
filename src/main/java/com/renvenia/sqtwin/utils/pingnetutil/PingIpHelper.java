/*
 * Pings a host once through ShellUtils and returns a text report. The report has a success prefix
 * and the command output when the exit code is 0, and otherwise a failure prefix and the error
 * output.
 */
package com.renvenia.sqtwin.utils.pingnetutil;

public class PingIpHelper {
    public static String pingIp(String ip) {
        // Used when ip is null or empty.
        String ipAddress = "223.5.5.5";
        if (ip != null && ip.length() > 0) {
            // Only plain host names and addresses are passed on to the shell
            if (!ip.matches("[A-Za-z0-9.:][A-Za-z0-9.:-]*")) {
                return "isAvailableByPing() called failed:\n" + "invalid host";
            }
            ipAddress = ip;
        }
        // -c 1 sends a single echo request, so the exit code reflects just that one reply.
        ShellUtils.CommandResult commandResult = ShellUtils.execCmd(String.format("ping -c 1 %s", ipAddress), false);
        boolean result = commandResult.result == 0;
        if (result) {
            return "isAvailableByPing() called success:\n" + commandResult.successMsg;
        } else {
            return "isAvailableByPing() called failed:\n" + commandResult.errorMsg;
        }
    }
}
