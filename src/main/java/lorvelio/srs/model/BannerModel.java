package lorvelio.srs.model;

/**
 * A banner of the home screen's slider. Fragment_Launch only declares a list of this type; the
 * slides themselves are built straight from the server's answer.
 */
public class BannerModel {
}
