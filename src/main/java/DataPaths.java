import java.io.File;

//Where the data files of the users are kept, relative to the working directory.
class DataPaths {

    //Returns the file, creating its folder when it is missing.
    public static File getDataFile(String name) {
        File file = new File(name);
        File folder = file.getParentFile();
        if (folder != null) folder.mkdirs();
        return file;
    }
}
