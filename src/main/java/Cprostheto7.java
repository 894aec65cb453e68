//Starts the program: the frame reads its start values and shows itself.
public class Cprostheto7 {

    public static void main(String[] args) {
        new NewFrame();
    }
}
