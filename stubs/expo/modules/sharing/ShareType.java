// Stand-in for expo-sharing's ShareType: what kind of thing was shared into the app.
package expo.modules.sharing;

public enum ShareType {
    Text, Url, Image, Video, Audio, File
}
