/*
 * Runnable that appends a string to a file named by path. The caller sets the package-private
 * fileName and content fields before run.
 */
package com.brasano.common.utils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

final class AppendToFileTask implements Runnable {
    String fileName;
    String content;

    @Override
    public void run() {
        // Declared outside the try so that finally can close it; it stays null when opening
        // failed, leaving nothing to close.
        BufferedWriter bw = null;
        try {
            // Append mode: each run adds content to the end of fileName and creates the file if it
            // is absent.
            bw = new BufferedWriter(new FileWriter(this.fileName, true));
            bw.write(this.content);
        } catch (IOException e) {
            // Write errors are printed, not rethrown. The finally block still closes the writer.
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
