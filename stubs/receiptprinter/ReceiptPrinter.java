package receiptprinter;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the receipt printer, a device that isn't here. connect() always succeeds, and each
 * printed text is appended to printer.txt in the app's files dir, so that a run can read what was
 * printed.
 */
public class ReceiptPrinter {

    private final File paper;
    private boolean connected;

    public ReceiptPrinter(Context context) {
        paper = new File(context.getFilesDir(), "printer.txt");
    }

    public boolean connect() {
        connected = true;
        return connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public void print(String text) throws IOException {
        if (!connected) {
            throw new IOException("Printer not connected");
        }
        FileWriter writer = new FileWriter(paper, true);
        try {
            writer.write(text);
        } finally {
            writer.close();
        }
    }
}
