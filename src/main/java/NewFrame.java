/*
 * Runs a Swing drill for adding two one-digit numbers that differ by 1 or 2. It has a choice
 * screen that also shows per-pair history, and a play screen with a blackboard, number buttons and
 * a teacher helper. Each round draws a pair by a weighted random choice over the stored history,
 * and inner Runnable classes then animate the task, play voice prompts and give feedback on their
 * own threads, pausing with Thread.sleep. Clicks go through actionPerformed and theMouseListener,
 * which share the flags wait, towrite, postowrite, iswrong and hastakenhelp with those threads;
 * wait blocks new input while a sequence runs. Results live in a per-user text file of eleven
 * "tries,successes" lines, read and rewritten through the inner HistoryData class.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * Uses a null layout throughout: a component is shown by giving it scaled bounds and hidden by
 * moving it to a negative x or giving it zero size, never by setVisible. Every screen is a
 * different arrangement of the same components, which are created and added once in the
 * constructor.
 */
class NewFrame extends JFrame implements ActionListener {

	public static final String APP_ID = "Cprostheto7";
	
	/**
	 * Single HistoryData used for most reads and writes; as an inner class its methods fill and
	 * write the frame's own tries, successes and input fields rather than copies of them.
	 */
	public final HistoryData history = new HistoryData();
	/**
	 * Launch values read once from system properties in the constructor and handed back unchanged
	 * to AppLauncher when the window closes or exit is pressed.
	 */
	private final int level;
	private final int case1;
	private final int page;
	private final int choice;
	private final int fromwhereLoader;
	private final int userId;
		
	/**
	 * History file name relative to the Files directory, resolved through DataPaths.getDataFile;
	 * for example usr=3 gives CData7/history3.txt.
	 */
	String filenameSt;	
	private Formatter output;
	
    int counter;
    /**
     * Scale factors from design units to pixels, screenW / 1366 and screenH / 768, set by
     * adjustscreen and used by every scaled size and position.
     */
    float xpixel,ypixel;
    int fontSize;
    /**
     * Output fields of findtheposition; they hold only the last requested rectangle, so a caller
     * must read them right after the call, before any other call (including one from an animation
     * thread) overwrites them.
     */
    int xpos,ypos,xwidth,yheight; 
    /**
     * xIconWidth and yIconHeight are the output of findIconsizes and likewise hold only the last
     * requested size; the other fields here and below are scenery bounds scaled once in the
     * constructor.
     */
    int xIconWidth,yIconHeight,xpinakas,ypinakas,pinakaswidth,pinakasheight;
    int xpinakas2,ypinakas2,pinakas2width,pinakas2height,xtable1,ytable1;
    int tablewidth,tableheight,xtable2,ytable2,xflowers1,yflowers1,flowers1width,flowers1height;
    int xflowers2,yflowers2,flowers2width,flowers2height,xteacher,yteacher,teacherwidth,teacherheight;
    /**
     * previousnum1 and previousnum2 keep the last pair drawn so the next draw can avoid it; both
     * are 0 before the first draw. screenW and screenH are the frame size chosen by adjustscreen.
     */
    int previousnum1,previousnum2,screenW,screenH;
    float ratio;
    
	public void readHistoryFile() {
		history.readhistoryfile();
	}
	
	public void writeHistoryFile(int recordsToWrite) {
		history.writehistoryfile(recordsToWrite);
	}

    
    /**
     * Per-pair counters indexed 1..11 by pair number, slot 0 unused; they mirror the eleven lines
     * of the history file and are overwritten on every read.
     */
    int[] tries=new int[12];
    int[] successes=new int[12];
    int theNum;
    /**
     * Success rate per pair, with 2 as the marker for a pair never tried, a value a real rate
     * cannot reach while successes do not exceed tries.
     */
    float[] probabilitycorrect=new float[12];
	/**
	 * Weighted draw table filled by thenumbersToAdd: each used entry holds a pair number, and a
	 * pair is listed once per unit of weight, so pairs with more entries are drawn more often.
	 */
	int[] siratochoice=new int[2001];
    int xnum1Label,xnum2Label,xanswerLabel,xplusLabel,xequalLabel,ynumLabel,yplusLabel,numLabelwidth,numLabelheight,plusLabelwidth,plusLabelheight;
    int xadditionPanel,yadditionPanel,additionPanelwidth,additionPanelheight;  
    int number1toAdd,number2toAdd,thegivenanswer;
    /**
     * sirainfile maps a pair (smaller, larger) to its pair number 1..11; num1ofAdd, num2ofAdd and
     * sumofNumbers map back from the pair number. Cells of sirainfile that are not a pair stay 0.
     */
    int[][] sirainfile=new int[11][11];
    int[] num1ofAdd=new int[12];
    int[] num2ofAdd=new int[12];
    int[] sumofNumbers=new int[12];  
    /**
     * theSum is the expected answer. postowrite is the slot the number buttons fill: 0 the answer,
     * 1 and 2 the two middle terms of the written help line, 3 write mode opened with no slot
     * chosen yet.
     */
    int theSum,wherewriteanswer,postowrite,theinstruction,Level,fromwhere;
    int numbertoadd,previous1,previous2;
    /**
     * Text typed into slots 1 and 2 of write mode; reset to the "" literal when a round starts or
     * a slot is selected, so that literal means nothing has been typed there.
     */
    String[] stringofpos=new String[3];
    
    JButton playb,exitb,homeb,teacherb,towriteb,instructions1b,instructions2b,instructions3b,historyb,
    newhistoryb;
    /**
     * Number buttons indexed by their value; the play screen lays out only 1..18, which covers the
     * largest sum 8 + 9 = 17.
     */
    JButton[] button;
    /**
     * Each array is indexed by number 0..20: buttons start with and are reset to IconY, IconG and
     * IconR are the green and red button faces, IconAddG and IconAddR fit the equation slots,
     * Icon2G fits numberLabel and IconHelpG the side board.
     */
    Icon[] IconY,IconG,Icon2G,IconR,IconAddG,IconAddR,IconHelpG;
    Icon arc2Icon;
    ImageIcon blueIcon,lightblueIcon;
    ImageIcon byeIcon,playIcon,homeIcon;
    ImageIcon instructionsIcon,instructionsIcon1;
    ImageIcon pinakasIcon,pinakas2Icon,playerIcon,speakingIcon,notspeakingIcon,
    circleWIcon,circledotIcon,tableIcon,flowers1Icon,flowers2Icon,
    buttonsPanelIcon,teacherIcon,towriteIcon;
    ImageIcon[] numberIcon; 
    ImageIcon numbersIcon,equalIcon,plusIcon,answerIcon,whitenullIcon,equalOfHelpIcon,plusOfHelpIcon,numbersOfHelpIcon,generalIcon,pinkIcon,
    TextLabelIcon;
    JLabel explainLabel;
    JPanel explainPanel;
    JLabel infoLabel;
    JLabel pinakasLabel,pinakas2Label,table1Label,table2Label,flowers1Label,flowers2Label;
    JLabel TittleLabel,lineofTittleLabel[];
    JLabel TextLabel,lineofTextLabel[];
    JLabel[] numberLabel,numbersLabel,numsuccessLabel;
    JLabel[][] backImageLabel,ImageLabel;
    JLabel[] numberschoiceLabel;
    
    JLabel num1OfAddLabel,plusOfAddLabel,num2OfAddLabel,equalOfAddLabel;
    JLabel bnum1OfAddLabel,bplusOfAddLabel,bnum2OfAddLabel,bequalOfAddLabel;
    JLabel answerOfAddLabel;
    JLabel num1OfHelp1Label,plusOfHelp1Label,num2OfHelp1Label,equalOfHelp1Label;
    JLabel answerOfHelp1Label;
    JLabel num1lastLabel,num2alastLabel,num2blastLabel;
    JLabel plus1lastLabel,plus2lastLabel,equallastLabel;
    JLabel arc2Label;
    JLabel buttonsPanelLabel;
    JLabel speakingLabel,notspeakingLabel,circle1Label,circle2Label;
  
    JPanel historyPanel,infoPanel,numberPanel[],additionPanel,numbersPanel[];
    
    JPanel successPanel[],triesPanel[],numsuccessPanel[];
    JPanel backgroundPanel;
    JLabel wallPanelLabel,floorPanelLabel;
    JPanel answersPanel;
   
    /**
     * wait blocks number, instruction and teacher handling while a sequence runs; towrite is true
     * in write mode; hastakenhelp means the current pair can no longer earn a success; iswrong[k]
     * marks that slot k last received a wrong number.
     */
    boolean towrite,hastakenhelp;
    boolean[] iswrong=new boolean[3];
    /**
     * teacheracted marks that help was already shown this round, so a second help clears it first;
     * withsound follows the two circle labels; firsttime lets writeaddition's spoken prompt play
     * until it has played once.
     */
    boolean wait,answerisgiven,teacheracted,withsound,firsttime;
    /**
     * History reader opened by HistoryData.openfileRead; it lives on the frame, so every
     * HistoryData instance reads through the same Scanner.
     */
    Scanner input;

        /**
         * Reads the launch values, sizes the frame to the screen, loads every image at its scaled
         * size, creates and adds all components once and ends on the choice screen. Missing
         * properties default to 0, while a value that is not an integer makes Integer.parseInt
         * throw NumberFormatException before anything is built.
         */
        public NewFrame() {
            level = Integer.parseInt(System.getProperty("lvl", "0"));
            case1 = Integer.parseInt(System.getProperty("case", "0"));
            page = Integer.parseInt(System.getProperty("page", "0"));
            choice = Integer.parseInt(System.getProperty("choice", "0"));
            fromwhereLoader =
                Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
            userId = Integer.parseInt(System.getProperty("usr", "0"));
            filenameSt = "CData7/history" + Integer.toString(userId) + ".txt";

            // fromwhere is 1 on the choice screen and 2 while playing; the close handler acts only
            // for these two values.
            fromwhere = 1;
            // Closing the window is handled by the listener below.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

            // With DO_NOTHING_ON_CLOSE this handler is the only reaction to closing; both screens
            // hand the launch values back through AppLauncher.returnToEnLoaderAndExit, and an
            // exception is swallowed, after which nothing else happens.
            addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) 
                                {
                                    switch(fromwhere) {
                                    case 1:
                                      try {
                                          AppLauncher.returnToEnLoaderAndExit(Cprostheto7.class, level, case1, 
                                                                              page, choice, fromwhereLoader, 
                                                                              userId);
                                        } catch (Exception e1) {}
                                        break;
                                    case 2:
                                        try{
                                        AppLauncher.returnToEnLoaderAndExit(Cprostheto7.class, level, case1, 
                                                                            page, choice, fromwhereLoader, userId);
                                        }
                                        catch(Exception e1){}
                                        break;                    
                                    }
                                }
                            }
                        );
            //Initialise the height/width ratio 
            ratio = (float) 0.56222546;
            //Initialise variables depends on screen size. 
            adjustscreen();
         //Find the values of the pinakas in the screen
            xpinakas = (int) (60 * xpixel);
            ypinakas = (int) (60 * ypixel);
            pinakaswidth = (int) (980 * xpixel);
            pinakasheight = (int) (283 * ypixel);
            xpinakas2 = (int) (1060 * xpixel);
            ypinakas2 = (int) (65 * ypixel);
            pinakas2width = (int) (280 * xpixel);
            pinakas2height = (int) (260 * ypixel);
            xteacher = (int) (2 * xpixel);
            yteacher = (int) (160 * ypixel);
            teacherwidth = (int) (50 * xpixel);
            teacherheight = (int) (50 * ypixel);
            //Find the values of the tables and flowers in the screen
            xtable1 = (int) (120 * xpixel);
            ytable1 = (int) (450 * ypixel);
            xtable2 = (int) (1000 * xpixel);
            ytable2 = (int) (450 * ypixel);
            tablewidth = (int) (250 * xpixel);
            tableheight = (int) (250 * ypixel);
            xflowers1 = (int) (165 * xpixel);
            yflowers1 = (int) (330 * ypixel);
            flowers1width = (int) (150 * xpixel);
            flowers1height = (int) (177 * ypixel);
            xflowers2 = (int) (1020 * xpixel);
            yflowers2 = (int) (330 * ypixel);
            flowers2width = (int) (193 * xpixel);
            flowers2height = (int) (177 * ypixel);
            //Find the values of the numbers labels in the screen
            xnum1Label = (int) (220 * xpixel);
            xnum2Label = (int) (325 * xpixel);
            xanswerLabel = (int) (440 * xpixel);
            xplusLabel = (int) (275 * xpixel);
            xequalLabel = (int) (385 * xpixel);
            ynumLabel = (int) (163 * ypixel);
            yplusLabel = (int) (165 * ypixel);
            numLabelwidth =(int) (50 * xpixel);
            numLabelheight = (int) (42 * ypixel);
            plusLabelwidth = (int) (45 * xpixel);
            plusLabelheight = (int) (38 * ypixel);
           //Find the values of the addition panel in the screen
            xadditionPanel = (int) (210 * xpixel);
            yadditionPanel = (int) (155 * ypixel);
            additionPanelwidth = (int) (290 * xpixel);
            additionPanelheight = (int) (60 * ypixel);
          //Prepare the numbers to be added.
            int sirindex = 0;
               // Builds the eleven pairs whose second number is one or two above the first: s1
               // runs 3..8 and s2 is s1+1 or s1+2 below 10, so 8 gets only 9. Numbering follows
               // this order, e.g. 3+4 is 1, 3+5 is 2, 4+5 is 3 and 8+9 is 11, and the history file
               // lines use the same numbering.
               for (int s1 = 3; s1 < 9; s1++)
                           { for (int s2 = s1 + 1; s2 < s1 + 3; s2++)
                                      {
                                       if (s2 < 10)
                                              {sirindex++; sirainfile[s1][s2] = sirindex;
                                                           num1ofAdd[sirindex] = s1;
                                                           num2ofAdd[sirindex] = s2;
                                                           sumofNumbers[sirindex] = s1 + s2;
                                              }
                                      }
                           }
               // Components get zero bounds by default, so with the null layout each one stays
               // invisible until a screen method gives it a position and size.
               setVisible(true);
               
               setSize(screenW,screenH);
                setLayout(null);
               //Blue icon for the floor.
                findIconsizes(1400,800);  
                blueIcon = new ImageIcon(new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(xIconWidth, 
                                                                                                           yIconHeight, 
                                                                                                           Image.SCALE_SMOOTH));
                //lightblue icon for the wall.
                lightblueIcon = new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                //Load pinakas icons
                pinakasIcon = new ImageIcon(new ImageIcon("Files/Pic/pinakas.gif").getImage().getScaledInstance(pinakaswidth, 
                                                                                                                 pinakasheight, 
                                                                                                                 Image.SCALE_SMOOTH));
                pinakas2Icon = new ImageIcon(new ImageIcon("Files/Pic/pinakas2a.gif").getImage().getScaledInstance(pinakas2width,
                                                                                                                   pinakas2height, 
                                                                                                                   Image.SCALE_SMOOTH));
                //Load teacher  and towrite icon
                teacherIcon = new ImageIcon(new ImageIcon("Files/Pic/teacherb.gif").getImage().getScaledInstance(teacherwidth, 
                                                                                                                 teacherheight, 
                                                                                                                 Image.SCALE_SMOOTH));
                towriteIcon = new ImageIcon(new ImageIcon("Files/Pic/towrite.gif").getImage().getScaledInstance(teacherwidth, 
                                                                                                                 teacherheight, 
                                                                                                                 Image.SCALE_SMOOTH));
                //Load tables and flowers
                tableIcon = new ImageIcon(new ImageIcon("Files/Pic/table.gif").getImage().getScaledInstance(tablewidth, 
                                                                                                            tableheight, 
                                                                                                            Image.SCALE_SMOOTH));
                flowers1Icon =new ImageIcon(new ImageIcon("Files/Pic/flowers1.gif").getImage().getScaledInstance(flowers1width, 
                                                                                                                  flowers1height, 
                                                                                                                  Image.SCALE_SMOOTH));
                flowers2Icon =new ImageIcon(new ImageIcon("Files/Pic/flowers2.gif").getImage().getScaledInstance(flowers2width, 
                                                                                                                  flowers2height, 
                                                                                                                  Image.SCALE_SMOOTH));
               
              //Load controlling icons 
                findIconsizes(55,45);
                // Control icons at 55x45; instructions1b and instructions2b get the smaller 50x40
                // copy loaded next, instructions3b this one.
                byeIcon = new ImageIcon(new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                playIcon = new ImageIcon(new ImageIcon("Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                homeIcon = new ImageIcon(new ImageIcon("Files/Pic/home.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                instructionsIcon1 = new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                findIconsizes(50,40);
                instructionsIcon = new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                findIconsizes(800,283);
                
                //Load the backgrounds of the title and text labels.
                findIconsizes(700,70);
                pinkIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                findIconsizes(600,70);
                TextLabelIcon = new ImageIcon(new ImageIcon("Files/Pic/textlabel.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));             
                //Load the buttonsPanelIcon
                findIconsizes(635,110);
                buttonsPanelIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                //Load the sound choice icons.
                findIconsizes(50,50);
                speakingIcon=new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, Image.SCALE_SMOOTH));
                notspeakingIcon=new ImageIcon(new ImageIcon("Files/Pic/notspeaking.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, Image.SCALE_SMOOTH));
                findIconsizes(30,30);
                circleWIcon=new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, Image.SCALE_SMOOTH));
                circledotIcon=new ImageIcon(new ImageIcon("Files/Pic/circledot.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, Image.SCALE_SMOOTH));
                //Load numbers in buttonsicons
                IconY= new Icon[21];
                IconG= new Icon[21];
                Icon2G= new Icon[21];
                IconR= new Icon[21];
                IconAddG= new Icon[21];
                IconAddR= new Icon[21];
                IconHelpG= new Icon[21];
                numberIcon= new ImageIcon[21];
                
                // Loads number images 0..20 in seven variants; findIconsizes is called again
                // inside the loop because each variant has its own size, so the last size set
                // after the loop is 40x32.
                for(int i=0; i<21; i++)
                { String numberofImage= Integer.toString(i);   	
                  String imageToLoadY="Files/Pic/numberY"+numberofImage+".gif";
                  findIconsizes(54,40);
                  IconY[i]= new ImageIcon(new ImageIcon(imageToLoadY).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                  String imageToLoadG="Files/Pic/numberG"+numberofImage+".gif";
                  IconG[i]= new ImageIcon(new ImageIcon(imageToLoadG).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                  String imageToLoadR="Files/Pic/numberR"+numberofImage+".gif";
                  IconR[i]= new ImageIcon(new ImageIcon(imageToLoadR).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                  String imageToLoadAddG="Files/Pic/numberG"+numberofImage+".gif";
                  findIconsizes(50,42);
                  IconAddG[i]= new ImageIcon(new ImageIcon(imageToLoadAddG).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                  String imageToLoadAddR="Files/Pic/numberR"+numberofImage+".gif";
                  findIconsizes(50,42);
                  IconAddR[i]= new ImageIcon(new ImageIcon(imageToLoadAddR).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                  findIconsizes(60,47);
                  String imageToLoad2G="Files/Pic/numberG"+numberofImage+".gif";
                  Icon2G[i]= new ImageIcon(new ImageIcon(imageToLoad2G).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                  findIconsizes(40,32);
                  IconHelpG[i]= new ImageIcon(new ImageIcon(imageToLoad2G).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                }
               //Icons of plus and equal
                findIconsizes(45,37);
                plusIcon = new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                equalIcon = new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                // icon to answerOfAddLabel
                String answerofImageToLoad = "Files/Pic/num1G.gif";
				findIconsizes(50, 42);
				answerIcon = new ImageIcon(new ImageIcon(answerofImageToLoad)
						.getImage().getScaledInstance(xIconWidth, yIconHeight,
								Image.SCALE_SMOOTH));
                //White icon when answerOfAddLabel is null
                whitenullIcon =  new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
               
             //Icon of plus and equal in helping number labels when the extra help is used.
                findIconsizes(40,32);    
                plusOfHelpIcon = new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                equalOfHelpIcon = new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
             //Labels of numbers                
                numberschoiceLabel = new JLabel[3];
                numbersIcon = new ImageIcon(new ImageIcon("Files/Pic2/N1-9.gif").getImage().getScaledInstance((int)(100 * xpixel), (int) (24 * ypixel), Image.SCALE_SMOOTH));
                // Indices 1 and 2 only; index 0 is left null and the loops that add and hide these
                // labels start at 1.
                numberschoiceLabel[1] = new JLabel(numbersIcon);
                numbersIcon = new ImageIcon(new ImageIcon("Files/Pic2/N11-19.gif").getImage().getScaledInstance((int) (100 * xpixel), (int) (24 * ypixel), Image.SCALE_SMOOTH));
                numberschoiceLabel[2] = new JLabel(numbersIcon);
                numbersIcon = new ImageIcon(new ImageIcon("Files/Pic2/choose.gif").getImage().getScaledInstance((int) (240 * xpixel), (int) (24 * ypixel), Image.SCALE_SMOOTH));
                
             //Buttons
                playb = new JButton(playIcon);
                exitb = new JButton(byeIcon);
                homeb = new JButton(homeIcon);
                instructions1b = new JButton(instructionsIcon);
                instructions2b = new JButton(instructionsIcon);
                instructions3b = new JButton(instructionsIcon1);
               // Button faces start as IconY; buttons 0, 19 and 20 are created and added but the
               // play screen places only 1..18.
               button=new JButton[21];
               for(int i=0; i<21; i++)  button[i]=new JButton(IconY[i]);        
               historyb = new JButton("HISTORY");
               // This local fontSize hides the field of the same name, so the sizes assigned later
               // in the constructor change only the local.
               int fontSize = (int) (18 * xpixel);
               historyb.setFont(new Font("Serif", Font.PLAIN, fontSize));
               historyb.setForeground(Color.blue);
               historyb.addActionListener(this);           
               newhistoryb = new JButton("CLEAR HISTORY");
               newhistoryb.setFont(new Font("Serif", Font.PLAIN, fontSize));
               newhistoryb.addActionListener(this);
               newhistoryb.setFont(new Font("Serif", Font.PLAIN, fontSize));
               newhistoryb.setForeground(Color.blue);
               newhistoryb.addActionListener(this);
                 // Pink backdrop drawn behind the two rows of number buttons on the play screen.
                 buttonsPanelLabel  = new JLabel(buttonsPanelIcon);
          
		    // numberPanel and numberLabel are indexed by value 1..20; the history row arrays are
		    // indexed by pair number 1..11, leaving index 0 null.
		    numberPanel = new JPanel[21];
		    numberLabel = new JLabel[21];
		    numbersPanel =new JPanel[12];
                   numbersLabel =new JLabel[12];
                   numsuccessPanel = new JPanel[12];
                   numsuccessLabel = new JLabel[12];
                   successPanel = new JPanel[12];
                   triesPanel = new JPanel[12];
                   
                   for(int i=1; i<21; i++)
                   {
                     numberPanel[i]=new JPanel();
                     numberPanel[i].setSize((int) (70*xpixel),(int) (60*ypixel));
                     numberPanel[i].setBackground(Color.green);
                     numberLabel[i]=new JLabel(Icon2G[i]);
                     numberPanel[i].add(numberLabel[i]);
                   }

                 //THE ARC arc2Label OVER THE TWO NUMBERS TO SIGNIFY THAT THE TEACHER EXPALINS WHICH NUMBER HE CHOOSES TO ADD AND WILL MOVE
                 //THE TO THE RIGHT OF THE GREATER OF THE TWO NUMBERS.
                findIconsizes(120,30);    
                arc2Icon= new ImageIcon(new ImageIcon("Files/Pic/thearc2.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
                arc2Label= new JLabel(arc2Icon);
                
                speakingLabel = new JLabel(speakingIcon);
                notspeakingLabel = new JLabel(notspeakingIcon);
                circle2Label = new JLabel(circleWIcon);
                withsound=true;
                circle1Label = new JLabel(circledotIcon);
                fontSize = (int) (24 * xpixel);
                // Row captions for the history table, one per pair, e.g. pair 1 reads "3 + 4"; the
                // text is fixed here while numsuccessLabel gets its text in displayHistory.
                for (int ind = 1; ind < 12; ind++)
                        { String num1 = Integer.toString(num1ofAdd[ind]);
                          String num2 = Integer.toString(num2ofAdd[ind]);                     
                          String st = num1 + " + " + num2;
                          numbersLabel[ind] = new JLabel(st);
                          numbersLabel[ind].setForeground(Color.blue);
                          numbersLabel[ind].setHorizontalAlignment(SwingConstants.CENTER);
                          numbersLabel[ind].setVerticalAlignment(SwingConstants.CENTER);
                          numbersLabel[ind].setFont(new Font("Serif", Font.BOLD, fontSize));
                          numsuccessLabel[ind] = new JLabel();
                          numsuccessLabel[ind].setForeground(Color.blue);
                          numsuccessLabel[ind].setHorizontalAlignment(SwingConstants.CENTER);
                          numsuccessLabel[ind].setVerticalAlignment(SwingConstants.CENTER);
                          numsuccessLabel[ind].setFont(new Font("Serif", Font.BOLD, fontSize));

              			}
                   // successPanel and triesPanel together form the bar of each history row;
                   // displayHistory sizes and colours them.
                   for(int i=1;i<12;i++)
            		   {numbersPanel[i] = new JPanel();
                         numbersPanel[i].setSize((int)(100*xpixel),(int) (40*ypixel));
                         numbersPanel[i].setBackground(Color.white);
                         numsuccessPanel[i] = new JPanel();
                         numsuccessPanel[i].setSize((int)(150*xpixel),(int) (50*ypixel));
                         numsuccessPanel[i].setBackground(Color.yellow);
                         successPanel[i]=new JPanel();
                        triesPanel[i]=new JPanel();
                          triesPanel[i].setSize((int)(350*xpixel),(int) (50*ypixel));
                         successPanel[i].setSize((int)(350*xpixel),(int) (50*ypixel));
                         successPanel[i].setBackground(Color.green);
                         triesPanel[i].setBackground(Color.yellow);
                		   }
                                      
                pinakasLabel = new JLabel(pinakasIcon);
                pinakas2Label = new JLabel(pinakas2Icon);  
                teacherb = new JButton(teacherIcon);
                towriteb = new JButton(towriteIcon);
                table1Label = new JLabel(tableIcon);
                table2Label = new JLabel(tableIcon);
                flowers1Label = new JLabel(flowers1Icon);
                flowers2Label = new JLabel(flowers2Icon);                
               backgroundPanel=new JPanel();
               historyPanel=new JPanel();
               // Wall and floor are stretched over the whole play screen by screenForPlay.
               wallPanelLabel = new JLabel(lightblueIcon);
               floorPanelLabel = new JLabel(blueIcon);
               infoPanel=new JPanel();
               infoPanel.setSize((int) (250 * xpixel), (int) (30 * ypixel));
              fontSize = (int) (20 * xpixel);  
               infoLabel =new JLabel("");
               infoLabel.setForeground(Color.blue);
               infoLabel.setFont(new Font("Serif", Font.PLAIN, fontSize));
               
               explainPanel=new JPanel();
               explainPanel.setSize((int) (150 * xpixel), (int) (30 * ypixel));
               fontSize = (int) (15 * xpixel);
               // Header of the history count column, matching the "successes / tries" text that
               // displayHistory writes.
               explainLabel =new JLabel("SUCC. / TRIES");
               explainLabel.setFont(new Font("Serif", Font.PLAIN, fontSize));
               explainLabel.setForeground(Color.blue);
               explainLabel.setHorizontalAlignment(SwingConstants.CENTER);
               explainLabel.setVerticalAlignment(SwingConstants.CENTER);
               
               //Load letters at the screen
               TittleLabel = new JLabel(pinkIcon);
               lineofTittleLabel = new JLabel[3];   
                for (int i = 1; i < 3; i++)
                	{fontSize = (int) (20 * xpixel);
               	lineofTittleLabel[i] = new JLabel();
               	lineofTittleLabel[i].setForeground(Color.blue);
               	lineofTittleLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
               	lineofTittleLabel[i].setVerticalAlignment(SwingConstants.CENTER);
               	lineofTittleLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
                    }
                lineofTittleLabel[1].setText("ADDITION OF ONE-DIGIT NUMBERS");
                lineofTittleLabel[2].setText("WHICH DIFFERS BY 1 OR 2");

                TextLabel = new JLabel(pinkIcon);
                lineofTextLabel = new JLabel[3];    
                   for (int i = 1; i < 3; i++)
                   { fontSize = (int) (20 * xpixel);
                   	lineofTextLabel[i] = new JLabel();
                   	lineofTextLabel[i].setForeground(Color.blue);
                   	lineofTextLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
                   	lineofTextLabel[i].setVerticalAlignment(SwingConstants.CENTER);
                   	lineofTextLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));	
                   }
                lineofTextLabel[1].setText("IN THIS PROGRAM THE HELP WILL USE ");
                lineofTextLabel[2].setText("THE DOUBLE OF THE SMALLER NUMBER.");
                  infoPanel.setBackground(Color.pink); 
                 //PANEL OF THE NUMBERS TO BEADDED
          	
				additionPanel = new JPanel();
				additionPanel.setSize((int) (500*xpixel), (int) (180*ypixel));
				additionPanel.setBackground(Color.magenta);
				num1OfAddLabel = new JLabel();
				num2OfAddLabel = new JLabel();
				plusOfAddLabel = new JLabel();
				equalOfAddLabel = new JLabel();
				answerOfAddLabel = new JLabel();
				num1OfHelp1Label = new JLabel();
				num2OfHelp1Label = new JLabel();
				plusOfHelp1Label = new JLabel();
			   answerOfHelp1Label = new JLabel();

               equalOfHelp1Label = new JLabel();    
               plusOfAddLabel.setIcon(plusIcon);
                equalOfAddLabel.setIcon(equalIcon);
                answerOfAddLabel.setIcon(answerIcon);
              
                plusOfHelp1Label.setIcon(plusOfHelpIcon);
                equalOfHelp1Label.setIcon(equalOfHelpIcon);
                
                bnum1OfAddLabel = new JLabel();
				bnum2OfAddLabel = new JLabel();
				bplusOfAddLabel = new JLabel();
				bequalOfAddLabel  = new JLabel();
                bplusOfAddLabel.setIcon(plusIcon);
                bequalOfAddLabel.setIcon(equalIcon);  
                
                // These labels carry the help line a + a + (b - a) = ?, filled by teachermethod,
                // or shown with blank slots by write mode.
                num1lastLabel = new JLabel();
                num2alastLabel = new JLabel();
                num2blastLabel = new JLabel();
                bplusOfAddLabel = new JLabel(plusIcon);
                equallastLabel = new JLabel(equalIcon);
                plus1lastLabel = new JLabel(plusIcon);
                plus2lastLabel = new JLabel(plusIcon);
                num1lastLabel = new JLabel();
                num2alastLabel = new JLabel();
                num2blastLabel = new JLabel();  
        //Find and set the appropriate infos about background etc to the following labels
                   answersPanel = new JPanel();
                   answersPanel.setBackground(Color.pink);
           
            //ADD ACTIONLISTENER and LABELS TO THE BUTTONS AND LABELS
                for (int i = 1; i < 20; i++) add(numberLabel[i]);
                add(playb);             
                playb.addActionListener(this);
                add(exitb);
                exitb.addActionListener(this);
                add(homeb);
                homeb.addActionListener(this);
                add(instructions1b);
                instructions1b.addActionListener(this);
                add(instructions2b);
                instructions2b.addActionListener(this);
                add(instructions3b);
                instructions3b.addActionListener(this);
                teacherb.addActionListener(this);
                towriteb.addActionListener(this);
                           
               add(speakingLabel);
                add(notspeakingLabel);
                add(circle1Label);
                // The circle labels act as a two-way sound switch; theMouseListener swaps their
                // icons and sets withsound.
                circle1Label.addMouseListener(new theMouseListener());
                add(circle2Label);
                circle2Label.addMouseListener(new theMouseListener());
                
                add(num1OfAddLabel);
				add(num2OfAddLabel);
				add(plusOfAddLabel);
				add(equalOfAddLabel);
				add(answerOfAddLabel);
                // Clicking the answer slot selects it as the target of the number buttons.
                answerOfAddLabel.addMouseListener(new theMouseListener());
                               
                add(bnum1OfAddLabel);
				add(bnum2OfAddLabel);
				add(bplusOfAddLabel);
				add(bequalOfAddLabel);
    
                add(num1OfHelp1Label);
                add(num2OfHelp1Label);
                add(plusOfHelp1Label);
                add(equalOfHelp1Label);
                add(answerOfHelp1Label);
                
                add(equallastLabel);
                add(plus1lastLabel);
                add(plus2lastLabel);
                add(num1lastLabel);
                add(num2alastLabel);
                // The two middle slots of the help line are clickable only in write mode, as
                // theMouseListener checks towrite.
                num2alastLabel.addMouseListener(new theMouseListener());
                add(num2blastLabel);
               num2blastLabel.addMouseListener(new theMouseListener());
               
                // Buttons are added before buttonsPanelLabel so they are drawn over the pink panel
                // behind them.
                for (int i = 0; i < 21; i++)
                       { add(button[i]);
                          button[i].addActionListener(this);
                        }
                add(buttonsPanelLabel);
        
                for (int i = 1; i < 20; i++) add(numberPanel[i]);
                add(arc2Label);
                add(additionPanel);
                add(answersPanel);
               // In each history row the label is added before its panel and successPanel before
               // triesPanel, so text sits over its background and the green success bar covers the
               // start of the tries bar.
               for (int i = 1; i < 12; i++)
	               {
	               add(numbersLabel[i]);
	               add(numbersPanel[i]);
	                add(numsuccessLabel[i]);
	               add(numsuccessPanel[i]);
	               add(successPanel[i]);
	               add(triesPanel[i]);
	               }
               add(historyb);
               add(newhistoryb);
               add(infoLabel);
               add(infoPanel);
                add(explainLabel);
               add(explainPanel);
              for (int i = 1; i < 3; i++)
	              {
            	  add(numberschoiceLabel[i]);
                   numberschoiceLabel[i].addMouseListener(new theMouseListener());
	               }
              for (int i = 1; i < 3; i++) add(lineofTittleLabel[i]);
              add(TittleLabel);
            for (int i = 1; i < 3; i++)	add(lineofTextLabel[i]);
              add(TextLabel);
               // Background panels, scenery, wall and floor come last so they lie beneath
               // everything added earlier.
               add(backgroundPanel);
               add(historyPanel);
               add(teacherb);
               add(towriteb);
               add(flowers1Label);
               add(flowers2Label);
               add(table1Label);
               add(table2Label);
               add(pinakasLabel);
               add(pinakas2Label);
               add(wallPanelLabel);
               add(floorPanelLabel);         
               screenForChoices();
        //Find the positions of the components at the main screen
                findtheposition(20, 0, 60, 50);
                playb.setBounds(xpos,ypos,xwidth,yheight);
                findtheposition(85, 0, 60, 50);
                exitb.setBounds(xpos,ypos,xwidth,yheight);
                
                findtheposition(250,0,50,50);
                speakingLabel.setBounds(xpos, ypos,xwidth,yheight);
                findtheposition(310,10,30,30);
                circle1Label.setBounds(xpos, ypos,xwidth,yheight);
                findtheposition(350,0,50,50);
                notspeakingLabel.setBounds(xpos, ypos,xwidth,yheight);
                findtheposition(410,10,30,30);
                circle2Label.setBounds(xpos, ypos,xwidth,yheight);
                // Sound starts on, matching circle1Label being created with the dotted icon.
                withsound=true;
               firsttime=true;
            }


            /**
             * Hides the side board, the help line, the answer slot, the arc and the doubled-number
             * labels by moving them off screen; answerOfAddLabel is hidden too, so callers must
             * place it again if the round goes on.
             */
            public void clearteacheraction()
				{
            	num1OfHelp1Label.setBounds(-1000, 0,0, 0);
            	num2OfHelp1Label.setBounds(-1000, 0,0, 0);
            	plusOfHelp1Label.setBounds(-1000, 0,0, 0);
            	equalOfHelp1Label.setBounds(-1000, 0,0, 0);
				   answerOfHelp1Label.setBounds(-1000, 0,0, 0);
				   num1lastLabel.setBounds(-1000, 0,0, 0);
                num2alastLabel.setBounds(-1000, 0,0, 0);
                num2blastLabel.setBounds(-1000, 0,0, 0);
                plus1lastLabel.setBounds(-1000, 0,0, 0);
                plus2lastLabel.setBounds(-1000, 0,0, 0);
                equallastLabel.setBounds(-1000, 0,0, 0);
                answerOfAddLabel.setBounds(-1000, 0, 0, 0);
                arc2Label.setBounds(-1000, 0,0, 0);
				for (int i = 1; i < 21; i++)
                { numberPanel[i].setBounds(-400, 0, 50, 50);
                  numberLabel[i].setBounds(-400, 0, 50, 50);
                }
				}
            //Find values depends on screen size.
          public void adjustscreen()
          { //Initialise the height/width ratio 
          ratio = (float) 0.56222546;
          float ratiofixed = (float) 0.56222546;
          float ratiostart;
      // Obtain the screen dimensions
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int width = screenSize.width;   //for normal screen :  = 1366
      int height = screenSize.height; //for normal screen :  = 768
      ratiostart =(float) height/ width;
      float widthtoheightratio = (float) (1.77864583);
      if (ratiostart < ratiofixed) {
          screenH =  height;
          screenW = (int) (widthtoheightratio * screenH);
          screenH = (int) (0.96 * screenH);
          xpixel = screenW / 1366.0f;
          ypixel = screenH / 768.0f;
          }
      else {screenW =  width;
                 screenH = (int) (ratiofixed * screenW);
                 screenH = (int) (0.96 * screenH);
                 xpixel = screenW / 1366.0f;
                 ypixel = screenH / 768.0f;
                  }
      }

            /**
             * Every source is tested in its own if, not else-if, so later tests see flags changed
             * earlier in the same call; wait in particular is checked again before each guarded
             * group.
             */
            @Override
            public void actionPerformed(ActionEvent event) {
              // displayHistory zeroes the counters and reads the file again, so the preceding read
              // only refreshes the arrays first.
              if (event.getSource() == historyb) 
		{readhistory();
                 displayHistory();
		}
              // Argument 2 zeroes the counters and rewrites the file as eleven "0,0" lines while
              // hiding any shown history rows.
              if (event.getSource() == newhistoryb)
		{initialiseHistory(2);}
              // Play lays out the scenery and starts a round; play and home are then disabled
              // until ending's clear step enables them again.
              if (event.getSource() == playb) 
                 { fromwhere=2;
		   clearScreenOfplay();
                   screenForPlay();
                   playb.setEnabled(false);
                   homeb.setEnabled(false);
                    }
		//epistrofi stin arhiki selida
              if (event.getSource() == homeb)
                 {
		    fromwhere = 1;
                    screenForChoices();
                 }
                if (event.getSource() == exitb) 
                    {
                    try{
                           AppLauncher.returnToEnLoaderAndExit(Cprostheto7.class, level, case1, 
                                                               page, choice, fromwhereLoader, userId);
                       }
                        catch(Exception e)
                         {}           
                    }
                //Clicking on instructions
                  if(wait==false)  if (event.getSource() == instructions1b)
                   { wait = true;
                     theinstruction = 1;
		     giveinstructions agive = new giveinstructions();
                     new Thread(agive).start();
                   } 
                  if(wait==false)
                      if (event.getSource() == instructions2b)
                        {wait = true;
                         theinstruction = 2;
		         giveinstructions agive = new giveinstructions();
                         new Thread(agive).start();
                                } 
                    if(wait==false) if (event.getSource() == instructions3b)
                         { wait = true;
                           theinstruction = 3;
		           giveinstructions agive = new giveinstructions();
                           new Thread(agive).start();
                        } 
              //CLICKING ON INCLUDED BUTTONS
                    if (wait==false)    
                    { for(int ib=1;ib<19;ib++)
                        if (event.getSource() == button[ib])
		        { iswrong[postowrite] = false;
                          // Answer slot: a correct number ends the round, a wrong one records a
                          // failed try and marks the pair as helped. Example for 5 + 7 (pair 6):
                          // answering 11 adds 1 to tries[6] and sets hastakenhelp, so a later 12
                          // only plays the ending and records nothing more.
                          if (postowrite == 0) 
                                  {answerisgiven = true;
                                   thegivenanswer = ib;
                                   if(ib == theSum) { playb.setEnabled(false); homeb.setEnabled(false);
                                                        //Answered: no more clicks count until the next addition.
                                                        wait = true;
                                                        button[ib].setIcon(IconG[ib]);
                                                        answerOfAddLabel.setIcon(IconAddG[ib]);
                                                        ending ending = new ending();
                                                        new Thread(ending).start();
                                                        // Only an unhelped first answer counts, adding both
                                                        // a try and a success.
                                                        if(!hastakenhelp) Dealwritehistoryfile(1, sirainfile[number1toAdd][number2toAdd]);
                                                        }
                                   if (ib != theSum)
                                                    { iswrong[0] =true;
                                                      answerOfAddLabel.setIcon( IconAddR[ib]);
                                                      hastakenhelp = true;
                                                      Dealwritehistoryfile(2, sirainfile[number1toAdd][number2toAdd]);
                                                      wronganswer wronganswer = new wronganswer();
                                                      new Thread(wronganswer).start();
                                                    }   
                                  }
                          // Slot 1 of the help line must repeat the smaller number, and the arc
                          // over the two equal terms appears when it does. Example 5 + 7: the line
                          // is 5 + 5 + 2, so slot 1 expects 5; any other number hides the arc and
                          // turns the slot red.
                          if (postowrite == 1)
		          { stringofpos[1] = Integer.toString(ib);
                              if (ib == number1toAdd)
                                  {num2alastLabel.setIcon(IconAddG[ib]);
                                   findtheposition(460, 140, 120, 30);
                                   arc2Label.setBounds(xpos, ypos,xwidth, yheight);
                                  } 
                              else {arc2Label.setBounds(-1000, 0,0, 0);
                                     num2alastLabel.setIcon(IconAddR[ib]);
                                    iswrong[1] =true;} }

                          // Slot 2 expects the difference, e.g. 7 - 5 = 2; right and wrong entries
                          // here only change the icon and the iswrong mark, and nothing is written
                          // to history.
                          if (postowrite == 2) 
				{ stringofpos[2] = Integer.toString(ib);
                                   if (ib == number2toAdd - number1toAdd)
		                      {num2blastLabel.setIcon(IconAddG[ib]);}
                                 else {num2blastLabel.setIcon(IconAddR[ib]);
 		                       iswrong[2] =true;}
  				}
                  	   }  //for  
                     }
                   // Teacher help starts one thread at a time, since wait is set before it starts;
                   // towrite is turned off so the write-mode slots stop reacting, and hastakenhelp
                   // keeps a later correct answer from counting as a success.
                   if(wait==false)
                   {for(int ib=1;ib<9; ib++)
                       if (wait==false) 
                       if (event.getSource() == teacherb)
		        { towrite = false;
                          instructions3b.setEnabled(false);
                          wait = true;
                          teachermethod ateacher = new teachermethod();
                          new Thread(ateacher).start();
                          hastakenhelp = true;
                        } 
                    }
                    // Write mode clears any shown help and lays out a + [ ] + [ ] = [ ] with the
                    // first term filled in and the addition panel widened to 630 units. Buttons
                    // stay disabled with postowrite 3 until a slot is clicked in theMouseListener.
                    if(wait==false)  if (event.getSource() == towriteb)
		        {clearteacheraction();
                         buttonsnotenabled();
                         instructions3b.setEnabled(true);
                         towrite = true;
                         wherewriteanswer = 2;
                         postowrite = 3;
                         int a = number1toAdd;
                         int b = number2toAdd;
                         additionPanel.setBounds( xadditionPanel,yadditionPanel,(int)(630*xpixel),additionPanelheight);
                         answerOfAddLabel.setBounds(-1000, ynumLabel, numLabelwidth, numLabelheight);
                         findtheposition(440, 165, 50, 42);
                         num1lastLabel.setIcon(IconAddG[a]);
                         num1lastLabel.setBounds(xpos, ypos,xwidth, yheight);
                         findtheposition(500, 165, 45, 38);
                         plus1lastLabel.setBounds(xpos, ypos,xwidth, yheight);
                         findtheposition(550, 165, 50, 42);
                         num2alastLabel.setIcon(whitenullIcon);
			 num2alastLabel.setBounds(xpos, ypos,xwidth, yheight);
                         findtheposition(610, 165, 45, 38);
                         plus2lastLabel.setBounds(xpos, ypos,xwidth, yheight);
                         findtheposition(665, 165, 50, 42);
                         num2blastLabel.setIcon(whitenullIcon);
			 num2blastLabel.setBounds(xpos, ypos,xwidth, yheight);
                         answerOfAddLabel.setIcon(whitenullIcon);
                         findtheposition(725, 165, 45, 38);
                         equallastLabel.setBounds(xpos, ypos,xwidth, yheight);
                         answerOfAddLabel.setBounds((int) (780 * xpixel), ynumLabel, numLabelwidth, numLabelheight); 
				}	
		 }

           /**
            * Converts a rectangle in design units to pixels, truncating each scaled value; e.g.
            * (150, 0, 60, 50) with xpixel 1.4056 and ypixel 1.3477 gives 210, 0, 84, 67.
            */
           public void findtheposition(int x, int y, int w, int h)
                  {xpos=(int)(x*xpixel); ypos=(int)(y*ypixel);
                   xwidth=(int)(w*xpixel); yheight=(int)(h*ypixel);}
           /**
            * Same scaling for an icon size, written to xIconWidth and yIconHeight for the next
            * getScaledInstance calls.
            */
           public void findIconsizes(int w, int h)
                  {xIconWidth=(int)(w*xpixel); yIconHeight=(int)(h*ypixel);}
           /**
            * Returns true when num equals either of the two other values.
            */
           public boolean isnotperfect(int num, int num1, int num2) 
                  {boolean bad = false;
                   if ((num == num1) || (num == num2)) bad = true;
                   return bad;
                  }
          
	  //Chooses the numbers to be added.
	  public void thenumbersToAdd( )
	                { int max;
			// Loads the current counts into tries and successes, or creates a zeroed file if none
			// exists.
			history.readhistoryfile();
			max = 0;
			for (int i1 = 1; i1 < 12; i1++) 
			      {if (max < tries[i1])
					max = tries[i1];}
			float[] proportionc = new float[12];
			for (int i2 = 1; i2 < 12; i2++) 
			      {if (max > 0) 
					proportionc[i2] = (float) tries[i2] / max;
				 else  proportionc[i2] = 1;
			      }
			for (int i3 = 1; i3 < 12; i3++)
			     {probabilitycorrect[i3] = 2;
			      if (tries[i3] > 0) probabilitycorrect[i3] = (float) successes[i3] / tries[i3];
		              }
	        // siratochoice initialisation
		for (int k = 1; k < 2000; k++) { siratochoice[k] = 0;}
	        // numofentries is the total number of numbers which will be written in siratochoice		
		int numofentries = 0;
		//Find the number of times each number must be written in siratochoice
                for (int i = 1; i < 12; i++)
			{int na1 = num1ofAdd[i];
		         int na2 = num2ofAdd[i];
		//Pairs with fewer successes and fewer tries get more entries
			if (probabilitycorrect[i] != 2)
                                           {int numofcount0 = (int) (10 * (1 - probabilitycorrect[i])) + 2;
                                            for (int k1 = 1; k1 < numofcount0 + 1; k1++)
						  siratochoice[numofentries + k1] = i; 
					    numofentries = numofentries + numofcount0;
	                                    // The most tried pair adds 0 here; a pair with half the
	                                    // maximum tries adds (int)(10 * 0.5) = 5.
	                                    int numofcount1 = (int) (10 * (1 - proportionc[i]));
					    for (int k3 = 1; k3 < numofcount1 + 1; k3++)
					          siratochoice[numofentries + k3] = i; 
					    numofentries = numofentries + numofcount1;
					 }
			//Pairs never tried get 15 entries
			if (probabilitycorrect[i] == 2) 
				 {	for (int k4 = 1; k4 < 15+1; k4++) 
					      siratochoice[numofentries + k4] = i;
					  numofentries = numofentries + 15;
				 }
			}			
		Random randomno = new Random( );
                //Index of the previous pair, 0 when there is none.
                int sirpreviousnum = 0;if (previousnum1 > 0) sirpreviousnum = sirainfile[previousnum1][previousnum2];
                int sirnewnum = 12;
 		int theentry = 1;
 		int fakefor = 0;
		//Choose randomly one sirnewnum from siratochoice 
 		while (fakefor == 0)
			     {theentry = randomno.nextInt(numofentries) + 1;
 			      sirnewnum = siratochoice[theentry];
                              //draw again when it is the previous pair
 		               if (sirnewnum != sirpreviousnum)  fakefor = 1 ;
 			     }
                 // number1toAdd is always the smaller number, which the help line a + a + (b - a)
                 // relies on.
                 number1toAdd =num1ofAdd[sirnewnum];
  	         number2toAdd =num2ofAdd[sirnewnum];	                    
                 theSum=number1toAdd+number2toAdd;
                 previousnum1=number1toAdd;
                 previousnum2=number2toAdd;
           }
           /**
            * Covers buttons 1..18, the ones the play screen places.
            */
           public void buttonsenabled()
                 { for (int i1=1; i1<19; i1++)
                   	 button[i1].setEnabled(true);
                 }
           public void buttonsnotenabled()
           {for (int i1=1; i1<19; i1++)
               button[i1].setEnabled(false);
           }

        /**
         * Starts a round: draws a pair, resets the per-round flags and slots, and hands the
         * step-by-step drawing to a writeaddition thread. wait is set true here and only
         * writeaddition clears it once the task is complete, so clicks during the animation are
         * ignored.
         */
        public void imagesrun()
       {//Find the appropriate number and image to show.In previous we have the previous pair  
 	thenumbersToAdd();
 	for (int i1=0; i1<3; i1++) {iswrong[i1] = false; stringofpos[i1] = "";}
 	hastakenhelp = false;
 	answerisgiven = false;
 	towrite = false;
 	theinstruction = 0;
 	instructions1b.setEnabled(false);
 	instructions2b.setEnabled(false);
 	instructions3b.setEnabled(false);
 	wait = true;
 	teacheracted = false;
 	wherewriteanswer = 0;
 	postowrite = 0;
 	//Set properly the labels and pinakas in the start of the teacher 
 	pinakasLabel.setBounds(xpinakas,ypinakas,pinakaswidth,pinakasheight);
 	pinakas2Label.setBounds(xpinakas2,ypinakas2, pinakas2width, pinakas2height);
 	counter = 0;
 	//The numbers appear  at the labels.

 	Runnable aadd = new writeaddition();
 	new Thread(aadd).start();
       }

        /**
         * Only action 1 does anything: it moves the history rows, the number panels, the info
         * parts and the arc off screen.
         */
        public void clearHistoryDisplay(int action) {
            if (action == 1) {
                for (int i = 1; i < 12; i++) {
                    numbersPanel[i].setBounds(-400, 0, 50, 50);
                    numbersLabel[i].setBounds(-400, 0, 50, 50);
                    numsuccessPanel[i].setBounds(-400, 0, 50, 50);
                    numsuccessLabel[i].setBounds(-400, 0, 50, 50);
                    successPanel[i].setBounds(-400, 0, 50, 50);
                    triesPanel[i].setBounds(-400, 0, 50, 50);
                }
                for (int i = 1; i < 21; i++) {
                    numberPanel[i].setBounds(-400, 0, 50, 50);
                    numberLabel[i].setBounds(-400, 0, 50, 50);
                }
                explainPanel.setBounds(-1000, 0, 0, 0);
                explainLabel.setBounds(-1000, 0, 0, 0);
                infoPanel.setBounds(-1000, 0, 540, 30);
                infoLabel.setBounds(-1000, 0, 540, 30);
                arc2Label.setBounds(-1000, 0, 0, 0);
            }
        }

        /**
         * Builds the choice screen: a gray left half with title and description, a light gray
         * right half with the history buttons, and every play-screen part moved away; home gets
         * zero size.
         */
        public void screenForChoices() {
      
               
                clearHistoryDisplay(1);
                playb.setEnabled(true);
              
                homeb.setBounds(0, 0,0, 0);
                instructions1b.setBounds(0, 0,0, 0);
                instructions2b.setBounds(0, 0,0, 0);
                instructions3b.setBounds(0, 0,0, 0);
                additionPanel.setBounds(-1000, 0, 0, 0);
                num1OfAddLabel.setBounds(-1000, 0, 0, 0);
                num2OfAddLabel.setBounds(-1000, 0, 0, 0);
                bnum1OfAddLabel.setBounds(-1000, 0, 0, 0);
            	num1OfAddLabel.setBounds(-1000, 0, 0, 0);
                bnum2OfAddLabel.setBounds(-1000, 0, 0, 0);
                answersPanel.setBounds(-1000, 0, 0, 0);

                // All 21 buttons are moved off screen, including 0, 19 and 20, which no other
                // screen places.
                for (int i = 0; i < 21; i++) button[i].setBounds(-1000, 0, 0, 0);
          
             	// backgroundPanel covers the left half and historyPanel the right; both were added
             	// late, so the title, text and history labels are drawn over them.
             	backgroundPanel.setBounds(0, 0,screenW/2, screenH);
                backgroundPanel.setBackground(Color.gray);
                historyPanel.setBackground(Color.lightGray);
               historyPanel.setBounds(screenW/2, 0,screenW/2, screenH);
                findtheposition(80,100,500,70);
                TittleLabel.setBounds(xpos, ypos,xwidth, yheight); 
                for (int i = 1; i < 3; i++)  
           	     { if (i == 1) findtheposition( 80, 105,500,  35);
                       else findtheposition( 80, 130,500,  35);
                       lineofTittleLabel[i].setBounds(xpos, ypos,xwidth, yheight); 
                     }
            
	        
                findtheposition(30,200,600,70);
                TextLabel.setBounds(xpos, ypos,xwidth, yheight); 
                for (int i = 1; i < 3; i++)  
         	     	 {if (i == 1) findtheposition( 30, 205,  600,35);
                           else findtheposition( 30, 230,  600,35);
                           lineofTextLabel[i].setBounds(xpos, ypos,xwidth, yheight); 
         	     	 }
               //set Bounds of history compents
                findtheposition(800, 20, 150,  30);
                historyb.setBounds(xpos, ypos,xwidth, yheight);
                findtheposition(970, 20, 250,  30);
                newhistoryb.setBounds(xpos, ypos,xwidth, yheight);
                clearHistoryDisplay(1);
         }    	
        /**
         * Places the fixed scenery of the play screen: boards, tables, flowers, and a column of
         * teacher, write and third-instruction buttons spaced 60 design units apart from y 160.
         */
        public void clearScreenOfplay()

        { pinakasLabel.setBounds(xpinakas,ypinakas,pinakaswidth,pinakasheight);
          pinakas2Label.setBounds(xpinakas2,ypinakas2, pinakas2width, pinakas2height);
          teacherb.setBounds(xteacher, yteacher,teacherwidth, teacherheight);
          int ycoord = yteacher + (int) (60 *ypixel);
          towriteb.setBounds(xteacher, ycoord,teacherwidth, teacherheight);
          ycoord = ycoord + (int) (60 * ypixel);
          instructions3b.setBounds(xteacher, ycoord,teacherwidth, teacherheight);
          instructions3b.setEnabled(false);
          flowers1Label.setBounds(xflowers1,yflowers1, flowers1width, flowers1height);
          flowers2Label.setBounds(xflowers2,yflowers2, flowers2width, flowers2height);
          table1Label.setBounds(xtable1,ytable1, tablewidth, tableheight);
          table2Label.setBounds(xtable2,ytable2, tablewidth, tableheight);
          // Play and home are enabled here, but actionPerformed disables them again right after
          // screenForPlay.
          playb.setEnabled(true); homeb.setEnabled(true);
      }
		/**
		 * Hides the choice screen, stretches the wall over the top 70 percent and the floor over
		 * the bottom 30 percent, shows home and starts a round. Example: screenH 1035 gives a wall
		 * 724 high and a floor from y 724, 310 high.
		 */
		public void screenForPlay()
		{
        clearHistoryDisplay(1);
        backgroundPanel.setBounds(-3000, 0,0, 0);
        historyPanel.setBounds(-3000, 0,0, 0);
        arc2Label.setBounds(-1000, 0,0, 0);
        numberschoiceLabel[1].setBounds(-1000, 0,0, 0);
        numberschoiceLabel[2].setBounds(-1000, 0,0, 0);
        TittleLabel.setBounds(-1000, 0,0, 0); 
        for (int i = 1; i < 3; i++) lineofTittleLabel[i].setBounds(-1000, 0,0, 0); 
        TextLabel.setBounds(-1000, 0,0, 0); 
        for (int i = 1; i < 3; i++) lineofTextLabel[i].setBounds(-1000, 0,0, 0);
       
    
        historyb.setBounds(-400, 0,0, 0);
        
        newhistoryb.setBounds(-400, 0,0, 0);
        wallPanelLabel.setBounds(0, 0, screenW,  (int)( 0.7*screenH));
        floorPanelLabel.setBounds(0, (int)(0.7*screenH), screenW, (int)( 0.3*screenH));
        findtheposition(150, 0, 60, 50);
        homeb.setBounds(xpos, ypos,xwidth, yheight);
        imagesrun();
      }
        /**
         * Zeroes the counters and rewrites the history file as eleven "0,0" lines through a fresh
         * HistoryData, hiding any shown history rows. The writer is closed only when close is 1,
         * as readhistoryfile and readRecords pass when they find no usable file.
         */
        public void initialiseHistory(int close) {
            for (int sir = 1; sir < 12; sir++) {
                numbersPanel[sir].setBounds(0, 0, 0, 0);
                numbersLabel[sir].setBounds(0, 0, 0, 0);
                numsuccessPanel[sir].setBounds(-400, 0, 50, 50);
                numsuccessLabel[sir].setBounds(-400, 0, 50, 50);
                successPanel[sir].setBounds(-400, 0, 50, 50);
                triesPanel[sir].setBounds(-400, 0, 50, 50);
                arc2Label.setBounds(-1000, 0, 0, 0);
            }
            for (int i = 1; i < 12; i++) {
                numberPanel[i].setBounds(-400, 0, 50, 50);
                numberLabel[i].setBounds(-400, 0, 50, 50);
            }
            explainLabel.setBounds(-1000, 0, 0, 0);
            explainPanel.setBounds(-1000, 0, 0, 0);
            for (int sir = 1; sir < 12; sir++) {
                successes[sir] = 0;
                tries[sir] = 0;
            }
				HistoryData dh=new HistoryData();
				dh.openfile();
				for (int i=1;i<12;i++) dh.addRecord(0,0);
				if (close == 1) dh.closefile();
        }

        /**
         * Read-modify-write of one pair: the file is reread so the increment applies to the stored
         * counts, then all eleven lines are written back (writehistoryfile(12) loops over 1..11).
         * flag 1 adds a success and a try, any other flag only a try.
         */
        public void Dealwritehistoryfile(int flag, int sira) {
            history.readhistoryfile();
            tries[sira] = tries[sira] + 1;
            if (flag == 1) successes[sira] = successes[sira] + 1;
            history.writehistoryfile(12);
        }

        /**
         * Shows one row per pair: caption, "successes / tries" text and a bar. The yellow tries
         * bar turns red when some tries failed, and the green success bar is cut to
         * successes/tries of the full width. Example: 3 of 4 with xpixel 1.4056 gives a full width
         * of 491 and a green part of (int)(0.75 * 491) = 368.
         */
        public void displayHistory() {
            for (int k = 1; k < 12; k++) {
                tries[k] = 0;
                successes[k] = 0;
            }
            history.readhistoryfile();
            findtheposition(790, 70, 150, 30);
            explainPanel.setBounds(xpos, ypos, xwidth, yheight);
            explainLabel.setBounds(xpos, ypos, xwidth, yheight);
            // Rows are 42 design units apart, starting at y 120.
            int ydiafora = (int) (42 * ypixel);
            int fontSize = (int) (28 * xpixel);
            for (int sir = 1; sir < 12; sir++) {
                findtheposition(690, 120, 80, 35);
                numbersPanel[sir].setBounds(xpos, ypos + (sir - 1) * ydiafora, xwidth, yheight);
                numbersLabel[sir].setBounds(xpos, ypos + (sir - 1) * ydiafora, xwidth, yheight);
                findtheposition(790, 120, 150, 35);
                numsuccessPanel[sir].setBounds(xpos, ypos + (sir - 1) * ydiafora, xwidth, yheight);
                String succ = Integer.toString(successes[sir]);
                String tryS = Integer.toString(tries[sir]);
                numsuccessLabel[sir].setFont(new Font("Serif", Font.BOLD, fontSize));
                String st = succ + " / " + tryS;
                numsuccessLabel[sir].setText(st);
                numsuccessLabel[sir].setBounds(xpos, ypos + (sir - 1) * ydiafora, xwidth, yheight);
                findtheposition(960, 120, 350, 35);
                triesPanel[sir].setBounds(xpos, ypos + (sir - 1) * ydiafora, xwidth, yheight);
                successPanel[sir].setBounds(-1000, 0, 0, 0);
                triesPanel[sir].setBackground(Color.yellow);
                // Untried pairs keep a plain yellow bar with no green part, which also avoids
                // dividing by zero.
                if (tries[sir] > 0) 
                            { float ggs = successes[sir]; float ttr = tries[sir];
                              if (ttr > ggs) triesPanel[sir].setBackground(Color.red);
                              xwidth = (int)(ggs / ttr * xwidth);
                              successPanel[sir].setBounds(xpos, ypos + (sir - 1) * ydiafora, xwidth, yheight);
                            }
		
            }
             
        }

      public void readhistory() {history.readhistoryfile();}
  
	/**
	 * Handles clicks on labels: the two circles switch sound on or off, and the answer slot and,
	 * in write mode, the two middle slots choose which slot the number buttons fill.
	 */
	class theMouseListener extends MouseInputAdapter

            { public theMouseListener()
             { }
              public  void mouseClicked(MouseEvent e)
                   {if (e.getSource() == circle1Label)
                          {circle1Label.setIcon(circledotIcon);
                           circle2Label.setIcon(circleWIcon);
                           withsound = true;
                          }  
                    if (e.getSource() == circle2Label)
                          {circle1Label.setIcon(circleWIcon);
                           circle2Label.setIcon(circledotIcon);
                           withsound = false;
                          } 
                    // Selecting slot 1 clears its text and wrong mark, enables the buttons and
                    // shows the selection icon; other slots that are neither wrong nor filled go
                    // back to blank, so only one slot looks selected.
                    if ((towrite == true) && (e.getSource()==num2alastLabel))
		         { stringofpos[1] = "";	postowrite = 1;
		           buttonsenabled();
                           num2alastLabel.setIcon(answerIcon);
                           iswrong[1] = false;
                           if (iswrong[0] == false) answerOfAddLabel.setIcon(whitenullIcon);
                           // A slot still holding the "" literal from its reset has had no number
                           // typed; typed slots hold a digit string from Integer.toString.
                           if (iswrong[2] == false & stringofpos[2] == "") num2blastLabel.setIcon(whitenullIcon); 
                          }                     
                    if ((towrite == true) && (e.getSource()==num2blastLabel))
                         { stringofpos[2] = "";	postowrite = 2;
		            buttonsenabled();
                            num2blastLabel.setIcon(answerIcon);
                            if (iswrong[0] == false) answerOfAddLabel.setIcon(whitenullIcon);
                            if ((iswrong[1] == false) & (stringofpos[1] == "")) num2alastLabel.setIcon(whitenullIcon);                    
                           }
                     
                    // The answer slot can be selected whenever it is on screen, in or out of write
                    // mode; it resets postowrite to 0.
                    if (e.getSource() == answerOfAddLabel)
                           { postowrite = 0;
                             buttonsenabled();
                             answerOfAddLabel.setIcon(answerIcon);
                             if (towrite == true)
			                { if ((iswrong[1] == false) & (stringofpos[1] == "")) num2alastLabel.setIcon(whitenullIcon);
                                    if ((iswrong[2] == false) & (stringofpos[2] == "")) num2blastLabel.setIcon(whitenullIcon); 
                        	}
                           }
                  }
               public  void mousePressed(MouseEvent e){}
               public  void mouseReleased(MouseEvent e){}
               public  void mouseEntered(MouseEvent e){}
               public  void mouseExited(MouseEvent e){}
            }//.internal class theMouseListener 
	
        /**
         * Reads and writes the history file as lines of "tries,successes" for pairs 1..11 in
         * order. It works directly on the frame's tries, successes and input, so every instance
         * sees the same data.
         */
        class HistoryData

            { private Formatter output;

              /**
               * Opens the file for writing, which empties an existing file; returns 0 on success,
               * or 1 with output null, after which addRecord writes nothing.
               */
              public int openfile()
                         { try {  
				File kk=DataPaths.getDataFile("Files/"+ filenameSt);
                                 output = new Formatter(kk);
				  return 0;
                                 }
                          catch( Exception e )
                                 {   output=null;
                                     return 1;
                                 }// end catch
                         }      
              /**
               * Closing the Formatter flushes what addRecord buffered; output is set to null so a
               * repeated close does nothing.
               */
              public void closefile()
                            {
                             if(output != null)
                             { output.close();
                               output=null;
                              }
                            }
              /**
               * Only FileNotFoundException is caught; an absent file returns 1 and leaves input
               * null.
               */
              public  int openfileRead()
                 { try { File kk=DataPaths.getDataFile("Files/"+ filenameSt);
                         input=new  Scanner( kk,"UTF-8");
                         return 0;
                         }
                   catch( FileNotFoundException fileNorFoundException )
                      { input=null;
                        return 1;}
                    }
             public  void closefileRead()
                          {
                           if( input != null )
                             { input.close();
                               input=null;
                              }
                          }

   	/**
   	 * An existing file is parsed by readRecords; a missing one is replaced by a zeroed file
   	 * through initialiseHistory(1).
   	 */
   	public void readhistoryfile(){     
			HistoryData apoti = new HistoryData();
       			int found = 1;  //if the file does not exist
			found = apoti.openfileRead();
   			if (found == 0) { apoti.readRecords(); apoti.closefileRead();} 	
        		else{ initialiseHistory(1);   }    
		 }		
    /**
     * Writes pairs 1..max-1, and callers pass 12 to cover all eleven. The file is emptied on open,
     * so every pair has to be written each time.
     */
    public void writehistoryfile(int max)
 		    {int i;
		    openfile();
		    for(i=1; i<max; i++)  { addRecord(tries[i],successes[i]);	}
                     closefile();
 		    }//end writehistoryfile  


 	/**
 	 * The n-th non-empty line fills pair n. Blank lines are skipped without counting, a line
 	 * without a comma counts but sets nothing, and a value that is not an integer makes parseInt
 	 * throw NumberFormatException. Example: "4,3" as third line gives tries[3] = 4 and
 	 * successes[3] = 3. A file with no non-empty line is reset to zeros.
 	 */
 	public  void readRecords()
	      {
	      String line; int sir=0;
	      String s1,s2;
		if(input==null) {initialiseHistory(1); return;}
		 while(input.hasNextLine()) 
		   {   line=input.nextLine();
		       if(line.length() == 0) continue; 
		       ++sir;
		       int ia = line.indexOf(',');
		       if(ia < 0) continue;		      
		       s1 = line.substring(0, ia);
		       tries[sir] = Integer.parseInt(s1.trim());
		       s2 = line.substring(ia+1);
		       successes[sir] = Integer.parseInt(s2.trim());
		   }  //end while
		   if(sir == 0)  initialiseHistory(1);
	}
 
        /**
         * Writes one "a,b" line ended by the platform line separator (%n); a failure while
         * formatting is reported in a message dialog.
         */
        public void addRecord(int a ,int b)
            {      
             try
              { if( output !=null) {
                     output.format( "%d,%d%n",a,b );   
                     }        
		   else return;
               }// end try
              catch( Exception e )
                     {JOptionPane.showMessageDialog(null,"ERROR in addRecord:\n"+e.toString() );} 
            }//end addRecord     
         }//close internal class HistoryData
      /**
       * Holds one tries/successes pair, taking tries first like the file's line order.
       */
      class HistoryRecord
	     {  private int successes;
                private int tries;
		public HistoryRecord()
		{   this(0,0);}
	        public HistoryRecord(int a, int b)
                  {setTries(a);
                   setSuccesses(b);}
	 	public void setTries(int a)  {tries=a;}
                public int getTries()        {return tries;}
	        public void setSuccesses(int a) {successes=a; }
		public int getSuccesses(){return successes;}
             }//end of class HistoryRecord
         //Thanks to the following internal classes the screen for add appears gradually.
       //Frees the screen of the addition.
       public void clearScreenOfplay1()
               {   for(int i=1; i<21; i++) 
		       {button[i].setBounds(-1000, 0,0, 0);button[i].setIcon(IconY[i]);
                       }
                   buttonsPanelLabel.setBounds(-1000, 0,0, 0);
                   additionPanel.setBounds(-1000, 0,0, 0);
                   num1OfAddLabel.setBounds(-1000, 0,0, 0);
                   num2OfAddLabel.setBounds(-1000, 0, 0, 0);  
                   plusOfAddLabel.setBounds(-1000, 0, 0, 0);  
                   equalOfAddLabel.setBounds(-1000, 0, 0, 0); 
                   answerOfAddLabel.setBounds(-1000, 0, 0, 0); 
                   bnum1OfAddLabel.setBounds(-1000, 0,0, 0);  
                   bnum2OfAddLabel.setBounds(-1000, 0, 0, 0);
                   bplusOfAddLabel.setBounds(-1000, 0, 0, 0); 
                   bequalOfAddLabel.setBounds(-1000, 0, 0, 0);
                   clearteacheraction();
                   for (int i=1; i<21; i++)  numberLabel[i].setBounds(-1000,0,0,0);
                   playb.setEnabled(true);
                   homeb.setEnabled(true);                  
	       } 
	/**
	 * Draws the task step by step on its own thread: the button rows and panel, then first number,
	 * plus, second number, equal and blank answer slot at 200 ms steps, then the instruction
	 * buttons. Teacher and write stay disabled until the end, when wait is finally cleared.
	 */
	class writeaddition implements Runnable
		{
		public void run()
		             {teacherb.setEnabled(false); 
                      towriteb.setEnabled(false);
                        // Buttons 1..9 form the top row and 10..18 a row 50 units lower, 70 units
                        // apart from x 350; e.g. button 12 sits at 350 + 2 * 70 = 490 in the
                        // second row.
                        int x = (int)(350 * xpixel); int y =(int)(575*ypixel);
                       int xdiabasma =(int)(54 * xpixel); int ydiabasma = (int)(40 * ypixel);
                         int xdiafora = (int)(70 * xpixel);
                      try
                        {//The buttonsIcon are set at the correct place and then numbers appear
                        //at the labels beginning from the left to the right.
		         for(int i=1; i<10; i++) button[i].setBounds( x + (i-1)*xdiafora, y, xdiabasma, ydiabasma);
                         findtheposition(340, 565, 635,110);
                          for(int i=10; i<19; i++) button[i].setBounds( x + (i-10)*xdiafora, y+ (int)(50*ypixel), xdiabasma, ydiabasma);
                           findtheposition(340, 565, 635,110);
                          buttonsnotenabled();
                          buttonsPanelLabel.setBounds(xpos, ypos,xwidth, yheight);
	     		  additionPanel.setBounds( xadditionPanel, yadditionPanel, additionPanelwidth, additionPanelheight); 
			  // The first number's icon is set before the 1000 ms pause and the label is placed
			  // after it, so it appears already showing the right number.
			  num1OfAddLabel.setIcon(IconAddG[number1toAdd]); Thread.sleep(1000);
			  num1OfAddLabel.setBounds( xnum1Label, ynumLabel, numLabelwidth, numLabelheight); 
			  Thread.sleep(200);
			   plusOfAddLabel.setBounds( xplusLabel, yplusLabel, plusLabelwidth, plusLabelheight); 
			   Thread.sleep(200);
			  num2OfAddLabel.setIcon(IconAddG[numbertoadd]);
			  num2OfAddLabel.setBounds( xnum2Label, ynumLabel, numLabelwidth, numLabelheight);
			  num2OfAddLabel.setIcon(IconAddG[number2toAdd]);
			  Thread.sleep(200); 
			  equalOfAddLabel.setBounds( xequalLabel, yplusLabel, plusLabelwidth, plusLabelheight); 
			  Thread.sleep(200); 
			  answerOfAddLabel.setIcon(answerIcon);
			  answerOfAddLabel.setBounds( xanswerLabel, ynumLabel, numLabelwidth, numLabelheight); 
                          Thread.sleep(1000);
                          findtheposition(140,480,50,40);
                          instructions1b.setBounds(xpos,ypos,xwidth,yheight);
                          findtheposition(290,480,50,40);
                          instructions2b.setBounds(xpos,ypos,xwidth,yheight);
                          // The spoken prompt plays only with sound on, and firsttime is cleared
                          // only when it plays, so a first round without sound leaves it for a
                          // later round.
                          if(withsound&firsttime) { Sound.play("Files/Sounds/answerorbuttons.wav");
                          Thread.sleep(2700);
                          firsttime=false;}
                          else Thread.sleep(1000);
		          instructions1b.setEnabled(true);
	  	          instructions2b.setEnabled(true); 
                          buttonsenabled();	
			  teacherb.setEnabled(true); towriteb.setEnabled(true);           
                          wait=false;
                         }//..try
                      catch(Exception e){}
                 }//..void run()
          }//..internal class writeaddition

	   /**
	    * Plays the sum, then bravo when the pair was answered without help or a wrong answer,
	    * otherwise correct, then clears the round. Every control is disabled first so nothing is
	    * clicked during the sounds; wait stays true from the answer handler until the next round's
	    * writeaddition clears it.
	    */
	   class ending implements Runnable   
		{ public ending()
		    	{ }
                                public void run()
                                   { try
                                    {//erase buttons
                                     buttonsnotenabled();
                                     teacherb.setEnabled(false); towriteb.setEnabled(false);
                                     instructions1b.setEnabled(false); 
			             instructions2b.setEnabled(false);
                                     instructions3b.setEnabled(false);
                                      // Number recordings are named by value, e.g. a sum of 11
                                      // plays N11.wav.
                                      Sound.play("Files/Sounds/N"+Integer.toString(theSum)+".wav");
                                      Thread.sleep(1200);     
                                      if (hastakenhelp==false) Sound.play("Files/Sounds/bravo.wav"); 
                                      else Sound.play("Files/Sounds/correct.wav");
                                      Thread.sleep(1500);  
				      clearScreenOfplay1(); 
                                     }
		                   catch(Exception e){}
		         }  //  void public void run()

         /**
          * This copy is the one run() calls, because a method of the inner class hides the frame's
          * method of the same name; the two bodies match.
          */
         public void clearScreenOfplay1()
               {   for(int i=1; i<21; i++) 
		       {button[i].setBounds(-1000, 0,0, 0);button[i].setIcon(IconY[i]);
                       }
                   buttonsPanelLabel.setBounds(-1000, 0,0, 0);
                   additionPanel.setBounds(-1000, 0,0, 0);
                   num1OfAddLabel.setBounds(-1000, 0,0, 0);
                   num2OfAddLabel.setBounds(-1000, 0, 0, 0);  
                   plusOfAddLabel.setBounds(-1000, 0, 0, 0);  
                   equalOfAddLabel.setBounds(-1000, 0, 0, 0); 
                   answerOfAddLabel.setBounds(-1000, 0, 0, 0); 
                   bnum1OfAddLabel.setBounds(-1000, 0,0, 0);  
                   bnum2OfAddLabel.setBounds(-1000, 0, 0, 0);
                   bplusOfAddLabel.setBounds(-1000, 0, 0, 0); 
                   bequalOfAddLabel.setBounds(-1000, 0, 0, 0);
                   clearteacheraction();
                   for (int i=1; i<21; i++)  numberLabel[i].setBounds(-1000,0,0,0);
                   playb.setEnabled(true);
                   homeb.setEnabled(true);                  
	       }
		      }//end ending class
  class teachermethod implements Runnable

       	 {public teachermethod()
              {  }

          public void run()
              { wherewriteanswer=2;
         
                // Any write-mode layout is removed and the answer slot becomes the target again.
                if (postowrite > 0)
                   {num1lastLabel.setBounds(-1000,0,0,0);
                    num2alastLabel.setBounds(-1000,0,0,0);
                    num2blastLabel.setBounds(-1000,0,0,0);
                    plus1lastLabel.setBounds(-1000,0,0,0);
                    plus2lastLabel.setBounds(-1000,0,0,0);
                    equallastLabel.setBounds(-1000,0,0,0);
                    arc2Label.setBounds(-1000,0,0,0);
                    postowrite = 0;
                   }
                // The first help in a round hides the extra equation labels and the answer slot; a
                // repeated help clears the previous help instead.
                if (teacheracted == false)
                 {bnum1OfAddLabel.setBounds(-1000, 0,0, 0);
                  bplusOfAddLabel.setBounds(-1000, 0, 0, 0); 
                  bnum2OfAddLabel.setBounds(-1000, 0, 0, 0);
                  bequalOfAddLabel.setBounds(-1000, 0, 0, 0);
                  answerOfAddLabel.setBounds(-1000, 0, 0, 0); 
                 }
                 else clearteacheraction();
                for (int i=1; i<21; i++)  numberLabel[i].setBounds(-1000,0,0,0);

                int a = number1toAdd; int b = number2toAdd;
                try
                 { instructions1b.setEnabled(false);
                   instructions2b.setEnabled(false); 
                   instructions3b.setEnabled(false);
                   teacherb.setEnabled(false); towriteb.setEnabled(false);
                   buttonsnotenabled();       
                   Thread.sleep(700);        

                  // The three number recordings play in the order b, a, b - a between the linking
                  // recordings; without sound only the fixed pause that follows remains.
                  if(withsound) 	{ Sound.play("Files/CSounds/separate.wav");
                          Thread.sleep(1000);
                         String st=Integer.toString(b);
                         Sound.play("Files/Sounds/N"+st+".wav");
                         Thread.sleep(800);
                              Sound.play("Files/CSounds/se.wav");
                          Thread.sleep(500);
	                 String st5=Integer.toString(a);
                         Sound.play("Files/Sounds/N"+st5+".wav");                             
                          Thread.sleep(700);
		              Sound.play("Files/CSounds/ke.wav");
                          Thread.sleep(300);           
                       String st2=Integer.toString(b-a);
                       Sound.play( "Files/Sounds/N"+st2+".wav");
                           Thread.sleep(700);}
                       Thread.sleep(800);
                       findtheposition(1080,140,40,32);
                       num1OfHelp1Label.setIcon(IconHelpG[b]);
                       num1OfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                       findtheposition(1128,140,40,32);
                       equalOfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                       findtheposition(1176,140,40,32);
                       num2OfHelp1Label.setIcon(IconHelpG[a]);
                       num2OfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                       findtheposition(1224,140,40,32);
                       plusOfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                       answerOfHelp1Label.setIcon(IconHelpG[b-a]);
                       findtheposition(1272,140,40,32);
                       answerOfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                       findtheposition(1224,140,40,32);
                       plusOfHelp1Label.setBounds(xpos,ypos,xwidth,yheight);
                       Thread.sleep(800);
                            answerOfAddLabel.setBounds(-1000, 0, 0, 0);
                             additionPanel.setBounds( xadditionPanel,yadditionPanel,(int)(630*xpixel),additionPanelheight);
                             num1lastLabel.setIcon(IconAddG[a]);
                             findtheposition(440, 165, 50, 42);
                             num1lastLabel.setBounds(xpos, ypos,xwidth, yheight);
                             findtheposition(500, 165, 45, 38);
                             plus1lastLabel.setBounds(xpos, ypos,xwidth, yheight);
                             findtheposition(550, 165, 50, 42);
                             num2alastLabel.setIcon(IconAddG[a]);
                             num2alastLabel.setBounds(xpos, ypos,xwidth, yheight);
                             findtheposition(610, 165, 45, 38);
                             plus2lastLabel.setBounds(xpos, ypos,xwidth, yheight);
                             findtheposition(665, 165, 50, 42);
                             num2blastLabel.setIcon(IconAddG[b-a]);
                             num2blastLabel.setBounds(xpos, ypos,xwidth, yheight);
                             findtheposition(725, 165, 45, 38);
                             equallastLabel.setBounds(xpos, ypos,xwidth, yheight);
                          findtheposition(460,140,120,30);
                          arc2Label.setBounds(xpos,ypos,xwidth,yheight);
                          findtheposition(490,98,60,47);
                        // The double of the smaller number, at most 16 for 8 + 9, is shown above
                        // the arc.
                        numberLabel[2*a].setBounds(xpos,ypos,xwidth,yheight);   
                            answerOfAddLabel.setIcon(answerIcon);
                            answerOfAddLabel.setBounds((int)( 780 * xpixel), ynumLabel, numLabelwidth, numLabelheight); 
                            // wait is cleared here, but every control stays disabled until the
                            // re-enabling below, after the closing prompt and its 2000 ms pause.
                            teacheracted=true;
                            wait = false;
                        
                        Sound.play("Files/Sounds/answernow.wav");
 	                Thread.sleep(2000);
                      }
                     catch(Exception e){}
                     // Re-enabling runs after the try, so the controls come back even when the
                     // sequence throws.
                     instructions1b.setEnabled(true);
	  	     instructions2b.setEnabled(true); 
                     teacherb.setEnabled(true); towriteb.setEnabled(true);
                     buttonsenabled();          
          }//.inner class :public void run()   
       }//.inner class : teachermethod
        
    /**
     * Plays one of three recordings chosen by theinstruction, with a pause fitted to each, keeping
     * the controls disabled meanwhile. Afterwards instructions3b returns only in write mode and
     * the number buttons only once a slot is chosen.
     */
    class giveinstructions  implements Runnable
	   { public giveinstructions(){}
               public void run() 
                {   try{
                    wait = true;
                    buttonsnotenabled();
                    instructions1b.setEnabled(false); 
		    instructions2b.setEnabled(false);
                    instructions3b.setEnabled(false);
                    towriteb.setEnabled(false); 
                    teacherb.setEnabled(false);
                    homeb.setEnabled(false);
                        Thread.sleep(100);
                        if (theinstruction == 1)
                  	     {	Sound.play("Files/Sounds/clickteacher.wav");Thread.sleep(2700);}
	                if (theinstruction == 2)
                              {	Sound.play("Files/Sounds/towriteliketeacher.wav");Thread.sleep(4400); }
                        if (theinstruction == 3)
                              { Sound.play("Files/Sounds/towriteat.wav");Thread.sleep(7000); }
                    
	                 instructions1b.setEnabled(true); 
		         instructions2b.setEnabled(true);
		         if (towrite == true) instructions3b.setEnabled(true);
                         towriteb.setEnabled(true); 
		         teacherb.setEnabled(true); 
                         wait = false;
                         //While writing, the numbers wait until a place is chosen.
                         if (postowrite < 3) buttonsenabled();
                     }
                 catch(Exception e){}
                     // wait is cleared on every path, including after an exception.
                     wait=false;
                 }
          }//..class giveinstructions 

   	/**
   	 * Disables the buttons during the again prompt for 2000 ms and then enables them; wait is
   	 * cleared after the try, so an exception still releases it.
   	 */
   	class wronganswer  implements Runnable
	   { public wronganswer ( )
		   { }
               public void run()
		  {
                  try{
                        buttonsnotenabled();	
                        Sound.play("Files/Sounds/again.wav");  
                        Thread.sleep(2000);
                        buttonsenabled();
                      }
                  catch(Exception e) {}
                  wait = false;
		  }
           }//.. class wronganswer  

}//end of  class NewFrame
