// Runs the stand-in backend alone (part of the stand-in for the app's backend), from the project root.
package stub;

public class Main {

    public static void main(String[] a) throws InterruptedException {
        Backend.start();
        System.err.println("stub: serving on 127.0.0.1:80 and :443; stop with Ctrl-C");
        Thread.currentThread().join();
    }
}
