/*
 * Wraps a single grid image string, which is null until setGridImage is called.
 */
package lorvelio.srs.model;

public class ImagesModel {
    String gridImage ;

    public String getGridImage() {
        return gridImage;
    }

    public void setGridImage(String gridImage) {
        this.gridImage = gridImage;
    }
}
