/*
 * Starts the program through its main method and checks the first screen and the two ways of
 * leaving it. start sets the usr property to the tests' user, deletes that user's history file and
 * returns the displayable NewFrame among the open frames; close disposes every NewFrame and
 * deletes the file again. until polls a condition every 50 ms, at most 400 times (about 20 s), and
 * then asserts it. Leaving ends the JVM, so it runs in a child JVM through Leave.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

public class ProgramTest {

    static final String USR = "9001";
    static final File HISTORY = new File("Files/CData7/history" + USR + ".txt");

    //Starts the program as a user does, with the tests' own user, and returns its window.
    static NewFrame start() {
        System.setProperty("usr", USR);
        HISTORY.delete();
        Cprostheto7.main(new String[0]);
        for (Frame frame : Frame.getFrames())
            if (frame instanceof NewFrame && frame.isDisplayable()) return (NewFrame) frame;
        throw new AssertionError("no window");
    }

    static void close() {
        for (Frame frame : Frame.getFrames())
            if (frame instanceof NewFrame) frame.dispose();
        HISTORY.delete();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void startsOnTheChoicesScreen() {
        NewFrame frame = start();
        assertTrue(frame.isShowing());
        assertEquals("ADDITION OF ONE-DIGIT NUMBERS", frame.lineofTittleLabel[1].getText());
        assertEquals("WHICH DIFFERS BY 1 OR 2", frame.lineofTittleLabel[2].getText());
        assertTrue(frame.lineofTittleLabel[1].getX() >= 0 && frame.lineofTittleLabel[2].getWidth() > 0);
        assertTrue(frame.playb.isEnabled());
    }

    //Started in a JVM of its own: leaves by the exit button or by closing the window.
    public static class Leave {
        public static void main(String[] args) {
            NewFrame frame = start();
            if (args[0].equals("button")) frame.exitb.doClick();
            else frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            // This line is reached only if leaving did not end the JVM; exit code 3 then fails the
            // check for 0.
            System.exit(3);
        }
    }

    private void leaves(String how) throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // The six start values go in as system properties, and the error stream is merged into the
        // output.
        Process program = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dlvl=2", "-Dcase=3", "-Dpage=4", "-Dchoice=5", "-DfromwhereLoader=6", "-Dusr=" + USR,
                "ProgramTest$Leave", how).redirectErrorStream(true).start();
        // With inheritIO the relaunched loader writes to the same pipe, so reading to the end also
        // captures the loader's line.
        String output = new String(program.getInputStream().readAllBytes());
        assertEquals(output, 0, program.waitFor());
        // The loader must be handed Cprostheto7 and the same six values that the program was
        // started with.
        assertTrue(output, output.contains(
                "EnLoader: Cprostheto7 lvl=2 case=3 page=4 choice=5 fromwhereLoader=6 usr=" + USR));
    }

    @Test(timeout = 60000)
    public void exitButtonReturnsToTheLoader() throws Exception {
        leaves("button");
    }

    @Test(timeout = 60000)
    public void closingTheWindowReturnsToTheLoader() throws Exception {
        leaves("window");
    }
}
