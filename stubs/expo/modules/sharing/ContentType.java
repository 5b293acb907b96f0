// Stand-in for expo-sharing's ContentType: the kind of content a resolved share points to.
package expo.modules.sharing;

public enum ContentType {
    Text, Image, Video, Audio, File, Website
}
