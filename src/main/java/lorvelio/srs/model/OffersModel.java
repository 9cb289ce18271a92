/*
 * Holds one offered service: its name, image, id and two status strings, all stored as given with
 * no parsing or checks.
 */
package lorvelio.srs.model;

public class OffersModel {
    /**
     * Both status values stay raw Strings, so any comparison against expected values is left to
     * the caller; each reads as null until its setter runs.
     */
    String Servicename,serviceimage, serviceId, businessstatus, interest_status;

    public String getServicename() {
        return Servicename;
    }

    public void setServicename(String servicename) {
        Servicename = servicename;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceimage() {
        return serviceimage;
    }

    public void setServiceimage(String serviceimage) {
        this.serviceimage = serviceimage;
    }

    public String getBusinessstatus() {
        return businessstatus;
    }

    public void setBusinessstatus(String businessstatus) {
        this.businessstatus = businessstatus;
    }

    public String getInterest_status() {
        return interest_status;
    }

    public void setInterest_status(String interest_status) {
        this.interest_status = interest_status;
    }
}
