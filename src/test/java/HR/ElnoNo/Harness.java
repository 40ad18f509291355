/*
 * Gives each test a fresh DeviceStandIn process and a fresh program window, and drives the window
 * only on the EDT. start launches the devices before the program so the startup search can find
 * them, and stop ends both. The static helpers wait by polling conditions on the EDT, find windows
 * and buttons, and send synthetic mouse and key events. NoNetworkTest uses these helpers without
 * the per-test setup.
 */
package HR.ElnoNo;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the device stand-in and the program as a user does, and drives the program on the EDT.
 */
abstract class Harness {

    /**
     * Each string is one DeviceStandIn argument: address, IP type, MAC, model, name, location,
     * firmware and password, in that order.
     */
    static final String DEVICE_1 = "hr:127.0.0.3,DHCP,00:1b:2c:00:00:01,HR-100,Lobby,Rack 1,2.1,secret";
    static final String DEVICE_2 = "hr:127.0.0.4,Static,00:1b:2c:00:00:02,HR-200,Hall,Rack 2,3.0,admin";
    static final String OLD_DEVICE = "old:00:20:4a:00:00:07";

    private static Process devices;
    /**
     * A StringBuffer, because the reader thread appends to it while the test thread reads it.
     */
    private static final StringBuffer printed = new StringBuffer();

    /** The program's window, started for each test with the device stand-in. */
    ElnoNo frame;

    @Before
    public void start() throws Exception {
        // The devices must be listening before main runs, since the program searches at startup.
        startDevices();
        frame = startProgram();
    }

    @After
    public void stop() throws Exception {
        // destroy plus waitFor lets the process end and free UDP 6324 and 30718 before the next
        // test's process binds them.
        stopDevices();
        close(frame);
    }

    /** java -cp target/classes stubs/DeviceStandIn.java, playing two HR devices and an old one. */
    static void startDevices() throws Exception {
        // The buffer is static and shared by all tests, so it is cleared for each new process.
        printed.setLength(0);
        // Running the source file with target/classes on the class path gives DeviceStandIn the
        // program's KeyTable; stderr is merged so errors also reach printed.
        devices = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                "stubs/DeviceStandIn.java", DEVICE_1, DEVICE_2, OLD_DEVICE).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(devices.getInputStream(), "UTF-8"));
        // The reader thread is a daemon so it never keeps the JVM alive; it stops when the stream
        // ends or fails.
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null;) {
                    printed.append(line).append('\n');
                }
            } catch (Exception e) {
                // the stand-in was stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        // Waits for the listening line, allowing 60 seconds since the source file is compiled at
        // launch. An exception thrown by the condition passes through edt and ends the wait at
        // once with the output so far.
        waitFor("the device stand-in", () -> {
            if (!devices.isAlive()) {
                throw new IllegalStateException("the device stand-in ended: " + printed);
            }
            return printed.indexOf("listening") >= 0;
        }, 60);
    }

    static void stopDevices() throws Exception {
        devices.destroy();
        devices.waitFor();
    }

    /** What the device stand-in printed so far. */
    static String printed() {
        return printed.toString();
    }

    /** Runs main and waits for its window and for the end of the search that it starts. */
    static ElnoNo startProgram() throws Exception {
        // main may return before the window shows, so the window is looked up by polling.
        ElnoNo.main(new String[0]);
        ElnoNo frame = mainWindow();
        waitForSearch(frame);
        return frame;
    }

    static ElnoNo mainWindow() throws Exception {
        AtomicReference<ElnoNo> frame = new AtomicReference<ElnoNo>();
        waitFor("the main window", () -> {
            // If several ElnoNo windows are showing, the last one returned by getFrames wins.
            for (Frame f : Frame.getFrames()) {
                if (f instanceof ElnoNo && f.isShowing()) {
                    frame.set((ElnoNo) f);
                }
            }
            return frame.get() != null;
        }, 10);
        return frame.get();
    }

    static void waitForSearch(ElnoNo frame) throws Exception {
        // The scan itself runs for 10 seconds, so 30 seconds leaves room for the replies and table
        // updates.
        waitFor("the end of the search",
                () -> frame.statusLabel.getText().equals("Done") && frame.searchButton.isEnabled(), 30);
    }

    static void close(ElnoNo frame) throws Exception {
        if (frame != null) {
            SwingUtilities.invokeAndWait(() -> frame.dispose());
        }
    }

    /** The table's rows, sorted by their first cell. */
    static List<List<Object>> rows(JTable table) throws Exception {
        return edt(() -> {
            List<List<Object>> rows = new ArrayList<List<Object>>();
            for (int r = 0; r < table.getRowCount(); r++) {
                List<Object> row = new ArrayList<Object>();
                for (int c = 0; c < table.getColumnCount(); c++) {
                    row.add(table.getValueAt(r, c));
                }
                rows.add(row);
            }
            rows.sort((a, b) -> a.get(0).toString().compareTo(b.get(0).toString()));
            return rows;
        });
    }

    static List<Object> row(Object... cells) {
        return Arrays.asList(cells);
    }

    /**
     * Runs the call on the EDT and rethrows any Exception it throws on the calling thread. An
     * Error, such as a failed assertion, comes back from invokeAndWait wrapped in
     * InvocationTargetException. It must not be called on the EDT itself.
     */
    static <T> T edt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Runs an action that may open a modal dialog, without waiting for it. */
    static void later(Runnable action) {
        SwingUtilities.invokeLater(action);
    }

    /**
     * Checks the condition on the EDT about every 100 ms until it holds or time runs out, then
     * fails naming what was awaited; 10 seconds gives about 100 checks.
     */
    static void waitFor(String what, Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (edt(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("waited " + seconds + " s for " + what);
    }

    /** The showing dialog with this title, or null; on the EDT. */
    static JDialog showing(String title) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /** Waits for the dialog with this title. */
    static JDialog dialog(String title) throws Exception {
        // The dialog is looked up again after the wait; it could close in between, in which case
        // null is returned.
        waitFor("the dialog " + title, () -> showing(title) != null, 10);
        return edt(() -> showing(title));
    }

    /** Clicks the button or menu item with this text in the container, on the EDT. */
    static void click(final Container container, final String text) throws Exception {
        // Texts are trimmed before comparing, and the first match in depth-first order is used.
        // The click is sent with later, since it may open a modal dialog.
        final AbstractButton button = (AbstractButton) find(container,
                c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText().trim()));
        if (button == null) {
            fail("no " + text + " in " + container.getName());
        }
        later(() -> button.doClick());
    }

    /**
     * Searches depth first and returns the first match, or null. For a JMenu it reads
     * getMenuComponents, because its items are not among the menu's ordinary children.
     */
    static Component find(Container container, Predicate<Component> wanted) {
        Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents()
                : container.getComponents();
        for (Component c : children) {
            if (wanted.test(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void mouse(Component c, int id, int x, int y) {
        // A left-button event with click count 1, dispatched at once on the calling thread, which
        // should be the EDT.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    static void key(Component c, int id, int code) {
        // A key event with no modifiers and CHAR_UNDEFINED, dispatched synchronously to the
        // component.
        c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }
}
