/*
 * Holds one custom permission name, C2D_MESSAGE, as a string constant.
 */
package lorvelio.srs;

public  final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "lorvelio.srs.permission.C2D_MESSAGE";
	}
}
