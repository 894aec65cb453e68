import java.io.File;
import java.io.IOException;

//Goes back to the loader of the suite, the program whose main class is EnLoader.
class AppLauncher {

    //Starts EnLoader in a new JVM with the values this program was started with, then ends this one.
    public static void returnToEnLoaderAndExit(Class<?> app, int level, int case1, int page, int choice,
                                               int fromwhereLoader, int userId) throws IOException {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder loader = new ProcessBuilder(java,
                "-cp", System.getProperty("java.class.path"),
                "-Dlvl=" + level,
                "-Dcase=" + case1,
                "-Dpage=" + page,
                "-Dchoice=" + choice,
                "-DfromwhereLoader=" + fromwhereLoader,
                "-Dusr=" + userId,
                "EnLoader", app.getSimpleName());
        loader.inheritIO();
        loader.start();
        System.exit(0);
    }
}
