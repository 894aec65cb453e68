/*
 * Drives the addition window through its buttons and labels as a user would, and checks what it
 * shows and what it writes to the history file, one "tries,successes" line for each of the eleven
 * pairs. Each test gets a new window from ProgramTest.start, which deletes the history file first,
 * and tearDown disposes the window and deletes the file again, so no test sees another's history.
 * Because the window enables and locks its controls some time after a click, checks that follow a
 * click poll with ProgramTest.until instead of asserting at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

public class NewFrameTest {

    /**
     * JUnit 4 makes a new instance for each test method, so this initializer opens a new window
     * for every test.
     */
    NewFrame frame = ProgramTest.start();

    @After
    public void tearDown() {
        ProgramTest.close();
    }

    void click(JLabel label) {
        // The click goes straight to the label's mouse listeners, with one click at (1, 1) and no
        // modifiers, so no real pointer is needed.
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    //Plays a question and waits until it can be answered.
    void question() throws InterruptedException {
        frame.playb.doClick();
        // button[1] is checked as the sign that the number buttons are unlocked.
        ProgramTest.until(() -> !frame.wait && frame.button[1].isEnabled() && frame.teacherb.isEnabled());
    }

    void answerRight() throws InterruptedException {
        // Buttons are indexed by the number they enter, so button[theSum] is the right answer; the
        // round is over once play and home are enabled again.
        frame.button[frame.theSum].doClick();
        ProgramTest.until(() -> frame.playb.isEnabled() && frame.homeb.isEnabled());
    }

    //The history line "tries,successes" of the pair on the board.
    String record() throws IOException {
        List<String> lines = Files.readAllLines(ProgramTest.HISTORY.toPath());
        // sirainfile gives the 1-based line of a pair in the history file; for example, pair 3 (4
        // + 5) is lines.get(2).
        return lines.get(frame.sirainfile[frame.number1toAdd][frame.number2toAdd] - 1);
    }

    void writeHistory(String... lines) throws IOException {
        ProgramTest.HISTORY.getParentFile().mkdirs();
        Files.write(ProgramTest.HISTORY.toPath(), List.of(lines));
    }

    /**
     * Eleven lines, one per pair; only the fifth pair has been tried, 3 times with 1 success.
     */
    static final String[] LINE5_TRIED = {"0,0", "0,0", "0,0", "0,0", "3,1", "0,0", "0,0", "0,0", "0,0", "0,0", "0,0"};

    @Test
    public void historyShowsSuccessesOverTriesWithBars() throws IOException {
        writeHistory(LINE5_TRIED);
        frame.historyb.doClick();
        assertEquals("1 / 3", frame.numsuccessLabel[5].getText());
        assertEquals(Color.red, frame.triesPanel[5].getBackground());
        // The success bar is a third of the tries bar, 1 of 3, within one pixel.
        assertEquals(frame.triesPanel[5].getWidth() / 3.0, frame.successPanel[5].getWidth(), 1);
        assertEquals("0 / 0", frame.numsuccessLabel[1].getText());
        assertEquals(Color.yellow, frame.triesPanel[1].getBackground());
        // An untried pair has a yellow bar, and its success bar is moved off screen.
        assertTrue(frame.successPanel[1].getX() < 0);
    }

    @Test
    public void clearHistoryEmptiesEveryPair() throws IOException {
        writeHistory(LINE5_TRIED);
        // The history is cleared, then shown again, so the labels are read back from the rewritten
        // file.
        frame.newhistoryb.doClick();
        frame.historyb.doClick();
        for (int i = 1; i < 12; i++) assertEquals("0 / 0", frame.numsuccessLabel[i].getText());
        assertEquals(Collections.nCopies(11, "0,0"), Files.readAllLines(ProgramTest.HISTORY.toPath()));
    }

    @Test
    public void playPutsAPairOnTheBoardNeverThePreviousOneWeightedByHistory() throws Exception {
        question();
        int a = frame.number1toAdd, b = frame.number2toAdd;
        // The pairs run from 3 + 4 to 8 + 9, differing by 1 (six pairs) or 2 (five pairs), eleven
        // in all; the largest sum is 17.
        assertTrue(a >= 3 && b <= 9 && (b - a == 1 || b - a == 2));
        assertEquals(a + b, frame.theSum);
        for (int i = 1; i < 19; i++) assertTrue(frame.button[i].isEnabled());

        //Pair 3 (4 + 5) never answered right, every other pair always: pair 3 comes most often.
        List<String> lines = new ArrayList<>(Collections.nCopies(11, "10,10"));
        lines.set(2, "10,0");
        writeHistory(lines.toArray(new String[0]));
        int[] chosen = new int[12];
        for (int draw = 0; draw < 500; draw++) {
            // The pair before each draw, so that the next draw can be checked to differ from it.
            int previous = frame.sirainfile[frame.number1toAdd][frame.number2toAdd];
            frame.thenumbersToAdd();
            int pair = frame.sirainfile[frame.number1toAdd][frame.number2toAdd];
            assertNotEquals(previous, pair);
            chosen[pair]++;
        }
        // Over 500 draws, the never-solved pair must come up more than twice as often as each of
        // the others.
        for (int i = 1; i < 12; i++) if (i != 3) assertTrue(chosen[3] > 2 * chosen[i]);
    }

    @Test
    public void answersAreShownAndRecorded() throws Exception {
        question();
        int sum = frame.theSum;
        // A wrong answer, one above the sum, shows the red icon of that number and counts a try
        // without a success.
        frame.button[sum + 1].doClick();
        assertSame(frame.IconAddR[sum + 1], frame.answerOfAddLabel.getIcon());
        assertEquals("1,0", record());
        ProgramTest.until(() -> !frame.button[sum].isEnabled());
        // The right button locks while the wrong answer is handled and unlocks again after it.
        ProgramTest.until(() -> frame.button[sum].isEnabled());
        frame.button[sum].doClick();
        assertSame(frame.IconAddG[sum], frame.answerOfAddLabel.getIcon());
        // A right answer after a wrong one adds no success.
        assertEquals("1,0", record());

        ProgramTest.until(() -> frame.playb.isEnabled());
        // A draw never repeats the previous pair, so record() now reads the line of a new pair.
        question();
        frame.button[frame.theSum].doClick();
        //A click on the answer box and the number again, while bravo is said, is not a second success.
        ProgramTest.until(() -> !frame.button[1].isEnabled());
        click(frame.answerOfAddLabel);
        answerRight();
        assertEquals("1,1", record());
    }

    @Test
    public void teacherShowsTheSplitAndTheDouble() throws Exception {
        question();
        int a = frame.number1toAdd, b = frame.number2toAdd;
        frame.teacherb.doClick();
        // teacheracted is set once the teacher has finished showing its steps.
        ProgramTest.until(() -> frame.teacheracted && frame.teacherb.isEnabled() && frame.button[1].isEnabled());
        assertSame(frame.IconAddG[a], frame.num1lastLabel.getIcon());
        assertSame(frame.IconAddG[a], frame.num2alastLabel.getIcon());
        // b is shown split as a + (b - a); for example, 4 + 6 shows 4 below the 4 and 4 and 2
        // below the 6.
        assertSame(frame.IconAddG[b - a], frame.num2blastLabel.getIcon());
        assertTrue(frame.numberLabel[2 * a].getX() >= 0 && frame.numberLabel[2 * a].getWidth() > 0);
        answerRight();
        // An answer given after the teacher has helped is counted as neither a try nor a success.
        assertEquals("0,0", record());
    }

    @Test
    public void writingTheSplitChecksBothPlacesThenTheAnswer() throws Exception {
        question();
        int a = frame.number1toAdd, b = frame.number2toAdd;
        frame.towriteb.doClick();
        // The first place of the split is chosen, then filled with a.
        click(frame.num2alastLabel);
        frame.button[a].doClick();
        assertFalse(frame.iswrong[1]);
        assertSame(frame.IconAddG[a], frame.num2alastLabel.getIcon());
        click(frame.num2blastLabel);
        // b - a is 1 or 2, so 3 - (b - a) is always the other one and is wrong.
        frame.button[3 - (b - a)].doClick();
        assertTrue(frame.iswrong[2]);
        frame.button[b - a].doClick();
        assertFalse(frame.iswrong[2]);
        // Choosing the answer box after the split leaves the answer counted as a success, 1,1.
        click(frame.answerOfAddLabel);
        answerRight();
        assertEquals("1,1", record());
    }

    @Test
    public void instructionsLockTheControlsWhileSpoken() throws Exception {
        question();
        frame.instructions1b.doClick();
        //The instruction locks the numbers first, then the teacher.
        ProgramTest.until(() -> !frame.teacherb.isEnabled());
        assertFalse(frame.button[1].isEnabled());
        //Then it unlocks the teacher and wait, and the numbers last.
        ProgramTest.until(() -> frame.button[1].isEnabled());
        assertTrue(!frame.wait && frame.teacherb.isEnabled());

        //While writing the split, before a place is chosen, the numbers stay locked after an instruction.
        frame.towriteb.doClick();
        frame.instructions3b.doClick();
        // Nothing here unlocks the numbers, since no place of the split has been chosen yet.
        ProgramTest.until(() -> !frame.wait);
        assertTrue(frame.teacherb.isEnabled());
        assertFalse(frame.button[1].isEnabled());
    }

    @Test
    public void soundCirclesTurnTheSoundOffAndOn() {
        // The second circle turns the sound off, and the first turns it on.
        click(frame.circle2Label);
        assertFalse(frame.withsound);
        click(frame.circle1Label);
        assertTrue(frame.withsound);
    }

    @Test
    public void homeGoesBackToTheChoices() throws Exception {
        question();
        answerRight();
        frame.homeb.doClick();
        // Home sets fromwhere to 1 and shows the title of the choices screen again.
        assertEquals(1, frame.fromwhere);
        assertTrue(frame.lineofTittleLabel[1].getX() >= 0 && frame.lineofTittleLabel[1].getWidth() > 0);
    }

    @Test
    public void historyFileIsCreatedWhenMissingAndBlankLinesSkipped() throws IOException {
        // start deleted the file, so reading it creates eleven "0,0" lines.
        frame.readHistoryFile();
        assertEquals(Collections.nCopies(11, "0,0"), Files.readAllLines(ProgramTest.HISTORY.toPath()));
        // The blank line is skipped, so "5,3" becomes the second pair; the pair arrays start at
        // index 1.
        writeHistory("2,1", "", "5,3");
        frame.readHistoryFile();
        assertEquals(5, frame.tries[2]);
        assertEquals(3, frame.successes[2]);
    }
}
