/*
 * Describes one service of interest by image, id, name and description strings; the setters store
 * values unchanged, and the getters return null until set.
 */
package lorvelio.srs.model;

public class ServiceInterstedModelClass {
    String ServceImage,Id,ServiceName,AboutService;

    public String getServceImage() {
        return ServceImage;
    }

    /**
     * The parameter is spelled serviceImage but is stored in the ServceImage field, which
     * getServceImage reads.
     */
    public void setServceImage(String serviceImage) {
        ServceImage = serviceImage;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getAboutService() {
        return AboutService;
    }

    public void setAboutService(String aboutService) {
        AboutService = aboutService;
    }
}
