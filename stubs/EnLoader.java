//Stand-in for the loader of the suite (main class EnLoader), which is not part of this program.
//It only prints the program it came back from and the six values it was handed, and ends.
public class EnLoader {

    public static void main(String[] args) {
        String app = args.length > 0 ? args[0] : "";
        System.out.println("EnLoader: " + app
                + " lvl=" + System.getProperty("lvl")
                + " case=" + System.getProperty("case")
                + " page=" + System.getProperty("page")
                + " choice=" + System.getProperty("choice")
                + " fromwhereLoader=" + System.getProperty("fromwhereLoader")
                + " usr=" + System.getProperty("usr"));
    }
}
