/*
 * Runs shell commands by starting an su or sh process, writing each command to its standard input
 * and then exit, and gathering its standard output, error output and exit code into a
 * CommandResult. runCommand wraps one command in an array for runCommands. Any exception is
 * printed, and the exit code stays -1 with null messages.
 */
package com.brivivia.framework.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {
   /**
    * A single command becomes a one-element array, so it follows the same rules, including -1 for
    * a null command.
    */
   public static ShellUtils.CommandResult runCommand(String command, boolean isRoot, boolean needResultMsg) {
      return runCommands(new String[]{command}, isRoot, needResultMsg);
   }

   // Runs the commands in an "su" or "sh" process; output is only returned when needResultMsg is set.
   public static ShellUtils.CommandResult runCommands(String[] commands, boolean isRoot, boolean needResultMsg) {
      int exitCode = -1;
      // A null or empty array returns -1 with null messages without starting a process.
      if(commands == null || commands.length == 0) {
         return new ShellUtils.CommandResult(-1, null, null);
      }

      DataOutputStream output = null;
      BufferedReader successReader = null;
      BufferedReader errorReader = null;
      Process process = null;
      StringBuilder successMsg = null;
      StringBuilder errorMsg = null;

      try {
         process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
         output = new DataOutputStream(process.getOutputStream());

         for(String command : commands) {
            // Null entries are skipped: {"ls", null, "pwd"} sends only two lines.
            if(command != null) {
               output.write(command.getBytes());
               output.writeBytes("\n");
               output.flush();
            }
         }

         // Without exit the shell keeps waiting for input, its output never ends, and the read
         // loop below blocks forever.
         output.writeBytes("exit\n");
         output.flush();
         // Both streams are read to their end before waitFor, the error one on a thread of its own:
         // a child whose output fills a pipe that nobody reads never exits.
         final StringBuilder successText = new StringBuilder();
         final StringBuilder errorText = new StringBuilder();
         successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
         errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
         final BufferedReader errorLines = errorReader;
         Thread errorPump = new Thread(new Runnable() {
            @Override
            public void run() {
               try {
                  String line;
                  while((line = errorLines.readLine()) != null) {
                     // readLine drops line breaks, so lines join with no separator: "a\nb" is
                     // stored as "ab".
                     errorText.append(line);
                  }
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         });
         errorPump.start();

         String line;
         while((line = successReader.readLine()) != null) {
            successText.append(line);
         }
         // Joining first makes sure errorText is complete before it is handed out.
         errorPump.join();
         exitCode = process.waitFor();
         // The text is always read, to drain the pipes, but returned only on request.
         if(needResultMsg) {
            successMsg = successText;
            errorMsg = errorText;
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         try {
            if(output != null) {
               output.close();
            }

            if(successReader != null) {
               successReader.close();
            }

            if(errorReader != null) {
               errorReader.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

         // Destroy comes after the streams close and also runs when an exception skipped waitFor.
         if(process != null) {
            process.destroy();
         }
      }

      return new ShellUtils.CommandResult(exitCode,
            successMsg == null ? null : successMsg.toString(),
            errorMsg == null ? null : errorMsg.toString());
   }

   /**
    * Holds the exit code and the optional output text as public fields.
    */
   public static class CommandResult {
      public String errorMsg;
      public int exitCode;
      public String successMsg;

      public CommandResult(int exitCode, String successMsg, String errorMsg) {
         this.exitCode = exitCode;
         this.successMsg = successMsg;
         this.errorMsg = errorMsg;
      }
   }
}
