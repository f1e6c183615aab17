/*
 * Holds the whole configuration of one popup menu control: colors, fonts, timers, images, script
 * file names and a tree of groups and items. It turns that configuration into page output (CSS,
 * client script and menu markup) by passing itself and a CodeWriter built from generatedPrefix to
 * MenuHtmlRenderer. Before each Generate call, ensureTrialItems may append marked items to groups,
 * and writeState later drops trailing marked items so they are not saved. When userAgent is set,
 * detectBrowser replaces the caller's requested output type with one chosen from that string.
 * SaveState and LoadState write and read a signature, a header and then the fields in one fixed
 * order, and readState uses the header's build number to skip or default the fields that older
 * layouts lack.
 */
package Dorvero.WebMenu;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fields hold their defaults from the initializers until a setter or a successful LoadState
 * changes them, and one instance is meant to be configured fully before any Generate method reads
 * it.
 */
public class WebMenu  {
    /**
     * Stored as given; its only other effect comes through setUserData, which compares it with a
     * fixed string and may set userOptedOut.
     */
    private Object userData;

    /**
     * The group list is created once and never replaced; readState clears and refills it rather
     * than assigning a new one, so references obtained from getGroups stay valid across LoadState.
     */
    private Groups groups = new Groups();    private Font itemFont = new Font(1);
    private boolean hideOnMouseOut = true;
    /**
     * setEffect keeps this between EffectConstants.None and EffectConstants.DiagonalWipe
     * inclusive, but readState assigns whatever integer the stream holds without that check.
     */
    private int effect = EffectConstants.None;
    private int zIndex = 999;
    private int maxTextLength = 0;
    /**
     * setBorderSize accepts only 0, 1 or 2; the loaded value bypasses that range check.
     */
    private int borderSize = 2;
    /**
     * Passed through to the renderer unchecked, so negative values set here or loaded from a file
     * reach the generated output as they are.
     */
    private int hideTimer = 350;
    private String outerHighlightColor = "#d4d0c8";
    private String outerShadowColor = "#404040";
    private String innerHighlightColor = "#ffffff";
    private String innerShadowColor = "#808080";
    private String backgroundColor = "#d4d0c8";
    private String clearPixelImage;
    private String selectedColor = "#0a246a";
    private String selectedTextColor = "#ffffff";
    private String popupIcon;
    private String selectedPopupIcon;
    /**
     * When null or empty, detectBrowser leaves the caller's requested output type untouched; any
     * other value makes the detected type override it.
     */
    private String userAgent;
    private String backgroundImage;
    private String disabledTextColor = "#808080";
    private boolean hideSelectBoxes = false;
    private boolean shadowEnabled = false;
    private int shadowStrength = 6;
    private int shadowXOffset = 4;
    private int shadowYOffset = 4;
    private String shadowColor = "#000000";
    private String onShow;
    private String onHide;
    private int behaviorFlags = 0;
    private int showTimer = 350;
    private boolean overlayIEObjects = true;
    private Font buttonFont = new Font(2);
    private MenuBar menuBar = new MenuBar();
    /**
     * Every CodeWriter is built with this prefix. setGeneratedPrefix keeps it non-empty and free
     * of whitespace, while readState can load any string here, including an empty one.
     */
    private String generatedPrefix = "cswm";
    private boolean scrollEnabled = false;
    private String scrollUpEnabledImage;
    private String scrollUpActiveImage;
    private String scrollDownEnabledImage;
    private String scrollDownActiveImage;
    /**
     * The initializer gives new instances HTML5, whereas readState sets DocTypeConstants.None for
     * files older than build 78, so a freshly created object and one loaded from an old file
     * differ.
     */
    private int docType = DocTypeConstants.HTML5;
    private String selectedHighlightColor;
    private String selectedShadowColor;
    private String selectedBackgroundImage;
    private int accessorKeyCode = 0;
    private int accessorModifier = AccessorModifierConstants.None;
    private boolean insertHandlers = false;
    private String mouseCursor = "default";
    /**
     * setPopupMode allows only 0 or 1; files older than build 97 reset it to 1.
     */
    private int popupMode = 1;
    private String groupSelected = "";
    /**
     * Kept non-empty and whitespace-free by setName; files older than build 100 restore the
     * default value.
     */
    private String name = "WebMenu1";
    private boolean includeScript = false;
    private boolean instanceScript = false;
    private int serverEvents = 0;


    private String dataSourceID = "";

    private String localImagePath;
    private String serverImagePath;
    private String localURLPath;
    private String localCompilePath;
    private String serverIncludePath;
    /**
     * The five file-name fields start with these defaults, and readState puts the defaults back
     * whenever the loaded build predates the field.
     */
    private String loaderFile = "loader.js";
    private String snippetsFile = "snippets.txt";
    private String basicHTMLFile = "basic.js";
    private String modernDHTMLFile = "modern.js";
    private String coreLibraryFile = "webmenu.js";

    /**
     * Read by isLicensed and getAbout; nothing in this class ever sets it to true.
     */
    private boolean licensed = false;
    /**
     * Must be the first integer in any saved state; both LoadState overloads refuse the stream
     * before parsing anything else when it differs.
     */
    private boolean userOptedOut = false;    private static final int FILE_SIGNATURE = 878350050;
    /**
     * Parses the body that follows FILE_SIGNATURE, reading fields in exactly the order writeState
     * emits them. Each read reports success through holder b, where zero means failure, and the
     * method then returns false at once. Fields assigned before a failure keep their new values
     * and the group list stays partly rebuilt, because nothing is rolled back. The callers turn
     * false into an exception.
     */
    private boolean readState(InputStream stream) throws Exception {
        IntHolder format = new IntHolder(0);
        IntHolder major = new IntHolder(0);
        IntHolder minor = new IntHolder(0);
        IntHolder build = new IntHolder(0);
        // The header supplies the format tag and the build number. The major and minor versions
        // are read only to consume them.
        if (!StreamCodec.readHeader(stream, format, major, minor, build))
            return false;

        // Any tag outside these five stops the load before a single field changes. The version
        // check alone does not guard this.
        if (format.value != 315395148
                && format.value != 315853902
                && format.value != 316574798
                && format.value != 316968014
                && format.value != 317361230)
            return false;

        // The holder b is reused by every following read. Its value is only meaningful right after
        // the call that set it, which is why each read is followed at once by its own check.
        if (!itemFont.readFrom(stream)) return false; IntHolder b = new IntHolder(0);
        // Layouts before build 65, and before build 64 for the next two lines, carried booleans
        // that no longer map to any field. They are read and dropped only to keep the stream
        // position aligned with the fields that follow.
        if (build.value < 65) { StreamCodec.readBoolean(stream, b); if (b.value == 0) return false; }
        if (build.value < 64) { StreamCodec.readBoolean(stream, b); if (b.value == 0) return false; }
        if (build.value < 64) { StreamCodec.readBoolean(stream, b); if (b.value == 0) return false; }
        effect = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        zIndex = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        maxTextLength = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        borderSize = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        hideTimer = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        outerHighlightColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        outerShadowColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        innerHighlightColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        innerShadowColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        backgroundColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        clearPixelImage = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        selectedColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        selectedTextColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        popupIcon = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        selectedPopupIcon = StreamCodec.readString(stream, b); if (b.value == 0) return false;

        // The count is read before the list is cleared, so a failure reading it leaves the old
        // groups in place. A count of zero or a negative count simply skips the loop and leaves
        // the list empty.
        int groupCount = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        // Loaded groups replace the existing ones rather than being appended to them.
        groups.Clear();
        for (int i = 0; i < groupCount; ++i) {
            // A null from Add is treated as a failed load, the same as a stream error.
            Group group = groups.Add();
            if (group == null) return false;
            Items items = group.getItems();
            // A group's own fields come first, then its item count, then each item. This matches
            // the nesting order that writeState emits.
            if (!group.readFrom(stream)) return false;
            int itemCount = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            for (int j = 0; j < itemCount; ++j) {
                Item item = items.Add();
                if (item == null) return false;
                if (!item.load(stream)) return false;
            }
        }

        // From here on, each gate either reads a block of fields or, for older builds, restores
        // the same defaults the initializers use. Example: a build 60 file reads the shadow block,
        // which needs build 50 or later, and the behavior block, which needs 55 or later, but gets
        // defaults for the script, prefix and scroll blocks.
        if (build.value < 43) {
            backgroundImage = null;
            disabledTextColor = "#808080";
        } else {
            backgroundImage = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            disabledTextColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        }
        if (build.value < 50) {
            hideSelectBoxes = false;
            shadowEnabled = false;
            shadowStrength = 6;
            shadowXOffset = 4;
            shadowYOffset = 4;
            shadowColor = "#000000";
            onShow = null;
            onHide = null;
        } else {
            hideSelectBoxes = StreamCodec.readBoolean(stream, b); if (b.value == 0) return false;
            shadowEnabled = StreamCodec.readBoolean(stream, b); if (b.value == 0) return false;
            shadowStrength = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            shadowXOffset = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            shadowYOffset = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            shadowColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            onShow = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            onHide = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        }
        if (build.value < 52) {
            localImagePath = null;
            serverImagePath = null;
            localCompilePath = null;
            serverIncludePath = null;
            loaderFile = "loader.js";
            snippetsFile = "snippets.txt";
        } else {
            localImagePath = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            serverImagePath = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            localCompilePath = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            serverIncludePath = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            loaderFile = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            snippetsFile = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            // These reads discard strings that sat inside this block in older layouts and were
            // later removed. Each threshold is the first build in which that string disappeared,
            // so a build 99 file skips only the strings gated at 101 and 106.
            if (build.value < 83) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
            if (build.value < 97) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
            if (build.value < 101) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
            if (build.value < 98) { StreamCodec.readString(stream, b); if (b.value == 0) return false; StreamCodec.readString(stream, b); if (b.value == 0) return false; }
            if (build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        }
        if (build.value < 55) {
            behaviorFlags = 0;
            showTimer = 350;
        } else {
            behaviorFlags = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            showTimer = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        }
        // A string that existed only for builds 58 through 105 is consumed and thrown away.
        if (build.value >= 58 && build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        // Older files get a freshly built button font and menu bar, and the bar's display mode is
        // set to None instead of whatever the MenuBar constructor chooses.
        if (build.value < 64) {
            includeScript = false;
            serverEvents = 0;
            overlayIEObjects = true;
            buttonFont = new Font(2);
            menuBar = new MenuBar();
            menuBar.setDisplayMode(DisplayModeConstants.None);
        } else {
            includeScript = StreamCodec.readBoolean(stream, b); if (b.value == 0) return false;
            if (build.value < 85) { StreamCodec.readBoolean(stream, b); if (b.value == 0) return false; }
            serverEvents = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            overlayIEObjects = StreamCodec.readBoolean(stream, b); if (b.value == 0) return false;
            if (!buttonFont.readFrom(stream)) return false;
            if (!menuBar.readFrom(stream)) return false;
        }
        // The group counter travels with the file, so that after a load Groups can go on from the
        // saved value instead of starting over.
        if (build.value < 65) {
            generatedPrefix = "cswm";
            hideOnMouseOut = true;
            groups.setCounter(0);
        } else {
            generatedPrefix = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            hideOnMouseOut = StreamCodec.readBoolean(stream, b); if (b.value == 0) return false;
            int counter = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            groups.setCounter(counter);
        }
        if (build.value < 70) {
            scrollEnabled = false;
            scrollUpEnabledImage = null;
            scrollUpActiveImage = null;
            scrollDownEnabledImage = null;
            scrollDownActiveImage = null;
            localURLPath = null;
        } else {
            scrollEnabled = StreamCodec.readBoolean(stream, b); if (b.value == 0) return false;
            scrollUpEnabledImage = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            scrollUpActiveImage = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            scrollDownEnabledImage = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            scrollDownActiveImage = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            localURLPath = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            if (build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        }
        // The default here for old files is None, not the HTML5 value in the field initializer.
        if (build.value < 78) {
            docType = DocTypeConstants.None;
        } else {
            docType = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        }
        if (build.value < 79) {
            selectedHighlightColor = null;
            selectedShadowColor = null;
            selectedBackgroundImage = null;
        } else {
            selectedHighlightColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            selectedShadowColor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            selectedBackgroundImage = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        }
        if (build.value >= 83 && build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        if (build.value < 84) {
            accessorKeyCode = 0;
            accessorModifier = AccessorModifierConstants.None;
        } else {
            accessorKeyCode = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            accessorModifier = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
        }
        // Old files reset the data source ID to an empty string rather than null, matching the
        // initializer.
        if (build.value < 87) {
            dataSourceID = "";
        } else {
            dataSourceID = StreamCodec.readString(stream, b); if (b.value == 0) return false;
        }
        if (build.value >= 91 && build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        if (build.value < 94) {
            mouseCursor = "default";
        } else {
            mouseCursor = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            if (build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        }
        if (build.value < 97) {
            popupMode = 1;
            groupSelected = "";
        } else {
            popupMode = StreamCodec.readInt(stream, b); if (b.value == 0) return false;
            groupSelected = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            if (build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        }
        if (build.value < 100) {
            name = "WebMenu1";
        } else {
            name = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            if (build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        }
        if (build.value >= 101 && build.value < 106) { StreamCodec.readString(stream, b); if (b.value == 0) return false; }
        // Build 106 is the layout that writeState produces. Files from that build onward carry the
        // three script file names and the instance flag directly, and every discard step above is
        // switched off for them.
        if (build.value < 106) {
            basicHTMLFile = "basic.js";
            modernDHTMLFile = "modern.js";
            coreLibraryFile = "webmenu.js";
            instanceScript = false;
        } else {
            basicHTMLFile = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            modernDHTMLFile = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            coreLibraryFile = StreamCodec.readString(stream, b); if (b.value == 0) return false;
            instanceScript = StreamCodec.readBoolean(stream, b); if (b.value == 0) return false;
        }

        // Reaching this point means every field and item for the file's build was read; bytes left
        // after this point in the stream are not examined.
        return true;
    }private boolean writeState(OutputStream stream) throws Exception {
        // The format tag written here is one of those readState accepts. writeHeader adds
        // StreamCodec.headerBuild as the build number, so readState's gates compare against 120
        // for files this class writes.
        if (!StreamCodec.writeHeader(stream, 315853902, (short)MAJOR_VERSION, (short)MINOR_VERSION)) return false;

        // Writes the newest layout with no discarded or placeholder fields, so a file produced
        // here passes none of readState's older-build gates. Each write returns false on failure
        // and the method stops there, leaving a partly written stream.
        if (!itemFont.writeTo(stream)) return false;        if (!StreamCodec.writeInt(stream, effect)) return false;
        if (!StreamCodec.writeInt(stream, zIndex)) return false;
        if (!StreamCodec.writeInt(stream, maxTextLength)) return false;
        if (!StreamCodec.writeInt(stream, borderSize)) return false;
        if (!StreamCodec.writeInt(stream, hideTimer)) return false;
        if (!StreamCodec.writeString(stream, outerHighlightColor)) return false;
        if (!StreamCodec.writeString(stream, outerShadowColor)) return false;
        if (!StreamCodec.writeString(stream, innerHighlightColor)) return false;
        if (!StreamCodec.writeString(stream, innerShadowColor)) return false;
        if (!StreamCodec.writeString(stream, backgroundColor)) return false;
        if (!StreamCodec.writeString(stream, clearPixelImage)) return false;
        if (!StreamCodec.writeString(stream, selectedColor)) return false;
        if (!StreamCodec.writeString(stream, selectedTextColor)) return false;
        if (!StreamCodec.writeString(stream, popupIcon)) return false;
        if (!StreamCodec.writeString(stream, selectedPopupIcon)) return false;

        // Groups are saved in list order, and each group's items follow directly after it, as
        // readState expects.
        int groupCount = groups.getCount();
        if (!StreamCodec.writeInt(stream, groupCount)) return false;
        for (int i = 0; i < groupCount; ++i) {
            Group group = groups.getItem(i);
            if (!group.writeTo(stream)) return false;
            Items items = group.getItems();
            // The while loop below drops items from the end of the list as long as they are marked
            // loaded, which are the items ensureTrialItems appends. Example: with four items whose
            // last two are marked, itemCount becomes 2 and only the first two are saved. A marked
            // item followed by an unmarked one is still saved.
            int itemCount = items.getCount();
            while (itemCount > 0 && items.getItem(itemCount-1).isLoaded()) --itemCount;
            if (!StreamCodec.writeInt(stream, itemCount)) return false;
            for (int j = 0; j < itemCount; ++j) {
                if (!items.getItem(j).save(stream)) return false;
            }
        }        if (!StreamCodec.writeString(stream, backgroundImage)) return false;
        if (!StreamCodec.writeString(stream, disabledTextColor)) return false;
        if (!StreamCodec.writeBoolean(stream, hideSelectBoxes)) return false;
        if (!StreamCodec.writeBoolean(stream, shadowEnabled)) return false;
        if (!StreamCodec.writeInt(stream, shadowStrength)) return false;
        if (!StreamCodec.writeInt(stream, shadowXOffset)) return false;
        if (!StreamCodec.writeInt(stream, shadowYOffset)) return false;
        if (!StreamCodec.writeString(stream, shadowColor)) return false;
        if (!StreamCodec.writeString(stream, onShow)) return false;
        if (!StreamCodec.writeString(stream, onHide)) return false;

        if (!StreamCodec.writeString(stream, localImagePath)) return false;
        if (!StreamCodec.writeString(stream, serverImagePath)) return false;
        if (!StreamCodec.writeString(stream, localCompilePath)) return false;
        if (!StreamCodec.writeString(stream, serverIncludePath)) return false;
        if (!StreamCodec.writeString(stream, loaderFile)) return false;
        if (!StreamCodec.writeString(stream, snippetsFile)) return false;

        if (!StreamCodec.writeInt(stream, behaviorFlags)) return false;
        if (!StreamCodec.writeInt(stream, showTimer)) return false;

        if (!StreamCodec.writeBoolean(stream, includeScript)) return false;
        if (!StreamCodec.writeInt(stream, serverEvents)) return false;
        if (!StreamCodec.writeBoolean(stream, overlayIEObjects)) return false;
        if (!buttonFont.writeTo(stream)) return false;
        if (!menuBar.writeTo(stream)) return false;

        if (!StreamCodec.writeString(stream, generatedPrefix)) return false;
        if (!StreamCodec.writeBoolean(stream, hideOnMouseOut)) return false;
        // Saving the counter lets readState restore it through setCounter.
        if (!StreamCodec.writeInt(stream, groups.getCounter())) return false;

        if (!StreamCodec.writeBoolean(stream, scrollEnabled)) return false;
        if (!StreamCodec.writeString(stream, scrollUpEnabledImage)) return false;
        if (!StreamCodec.writeString(stream, scrollUpActiveImage)) return false;
        if (!StreamCodec.writeString(stream, scrollDownEnabledImage)) return false;
        if (!StreamCodec.writeString(stream, scrollDownActiveImage)) return false;
        if (!StreamCodec.writeString(stream, localURLPath)) return false;

        // docType is written as a raw integer; readState reads it back without checking its range.
        if (!StreamCodec.writeInt(stream, docType)) return false;        if (!StreamCodec.writeString(stream, selectedHighlightColor)) return false;
        if (!StreamCodec.writeString(stream, selectedShadowColor)) return false;
        if (!StreamCodec.writeString(stream, selectedBackgroundImage)) return false;

        if (!StreamCodec.writeInt(stream, accessorKeyCode)) return false;
        if (!StreamCodec.writeInt(stream, accessorModifier)) return false;

        if (!StreamCodec.writeString(stream, dataSourceID)) return false;
        if (!StreamCodec.writeString(stream, mouseCursor)) return false;        if (!StreamCodec.writeInt(stream, popupMode)) return false;
        if (!StreamCodec.writeString(stream, groupSelected)) return false;

        if (!StreamCodec.writeString(stream, name)) return false;
        if (!StreamCodec.writeString(stream, basicHTMLFile)) return false;
        if (!StreamCodec.writeString(stream, modernDHTMLFile)) return false;
        if (!StreamCodec.writeString(stream, coreLibraryFile)) return false;
        // instanceScript is the last field; readState reads it last as well and stops there.
        if (!StreamCodec.writeBoolean(stream, instanceScript)) return false;
        return true;
    }    private void ensureTrialItems() {
        if (licensed) {
            licensed = false;
        }
        // For each group whose item list is empty or whose last item is not marked loaded, two
        // marked items are appended, and the second one gets a URL. Because the appended items end
        // with a marked one, a second call finds the mark and adds nothing, so repeated Generate
        // calls do not pile up duplicates.
        if (!licensed) {
            try {
                for (int i = 0; i < groups.getCount(); ++i) {
                    int j = groups.getItem(i).getItems().getCount();
                    // The check j == 0 comes first and short-circuits, so getItem(-1) is never
                    // called on an empty group.
                    if (j == 0 || !groups.getItem(i).getItems().getItem(j - 1).isLoaded()) {
                        Group g = groups.getItem(i);
                        Item ii = g.getItems().Add();
                        // The mark does two jobs: it makes this check skip the group next time,
                        // and it makes writeState leave these items out of the saved state.
                        ii.markLoaded();
                        ii.setCaption(StreamCodec.unshiftChars("Fwbmvbujpo!Wfstjpo"));
                        Item iii = g.getItems().Add();
                        iii.markLoaded();
                        iii.setCaption(StreamCodec.unshiftChars("xxx/dpbmftzt/dpn"));
                        iii.setURL(StreamCodec.unshiftChars("iuuq;00xxx/dpbmftzt/dpn"));
                    }
                }
            } catch (Exception e) {
            }
        }
    }    private void checkUserData() {
        // Only a String value equal to the fixed text turns userOptedOut on. Any other value,
        // including null or a non-String object, leaves the flag as it was, and nothing in this
        // class ever turns it off again.
        if (userData instanceof String) {
            String s = StreamCodec.unshiftChars("IjefCsboejoh");
            if (userData.toString().equals(s)) {
                userOptedOut = true;
            }
        }
    }    private void detectBrowser(IntHolder iBrowser) {
        // An empty or null agent returns without touching iBrowser, so GenerateWebMenu and the
        // others keep the caller's btype, and getDetectedBrowser returns its starting value of -1.
        if (StreamCodec.isNullOrEmpty(userAgent)) return;
        final String ieString = "MSIE";
        final String geckoString = "Gecko";
        final String prestoString = "Presto";
        final char digit7 = '7', digit8 = '8', digit9 = '9', digit0 = '0', digit1 = '1';

        // The token "MSIE" is four characters long, so ieIndex + 5 is the first character after
        // the following space. For "MSIE 8.0" that character is '8'.
        int ieIndex = userAgent.indexOf(ieString);
        int geckoIndex = userAgent.indexOf(geckoString);
        int prestoIndex = userAgent.indexOf(prestoString);

        // The length test guarantees that ieIndex + 5 is a valid index before charAt is called.
        // Major versions 7, 8 and 9 each select the modern output type.
        if ((ieIndex != -1 && (userAgent.length() - ieIndex) > 5 && userAgent.charAt(ieIndex + 5) == digit7)) {
            iBrowser.value = GenerateConstants.ModernDHTML;
        } else if ((ieIndex != -1 && (userAgent.length() - ieIndex) > 5 && userAgent.charAt(ieIndex + 5) == digit8)) {
            iBrowser.value = GenerateConstants.ModernDHTML;
        } else if ((ieIndex != -1 && (userAgent.length() - ieIndex) > 5 && userAgent.charAt(ieIndex + 5) == digit9)) {
            iBrowser.value = GenerateConstants.ModernDHTML;
        } else if ((ieIndex != -1 && (userAgent.length() - ieIndex) > 6 && userAgent.charAt(ieIndex + 5) == digit1 && userAgent.charAt(ieIndex + 6) == digit0)) {
            iBrowser.value = GenerateConstants.ModernDHTML;
        } else if (geckoIndex == -1 && prestoIndex == -1) {
            iBrowser.value = GenerateConstants.BasicHTML;
        } else {
            iBrowser.value = GenerateConstants.ModernDHTML;
        }
    }    private void writeScriptOutput(int browser, boolean instance, CodeWriter w) throws Exception {        w.write("document.write(\"<style type=\\\"text/css\\\">");
        // Escaping is on only while content is inside a quoted document.write argument. CSS and
        // menu markup are escaped so that their quotes do not end the string, while the
        // surrounding JavaScript is written raw.
        w.setEscaping(true);
        MenuHtmlRenderer.writeCss(this, w);
        w.setEscaping(false);
        w.write("</style>\");\r\n");        if (!instance) {
            // Instance output leaves out the shared client script, so GenerateInstanceScript emits
            // only the CSS and the menu markup and depends on the script being present on the page
            // already.
            MenuHtmlRenderer.writeClientScript(this, browser, w);
        }        w.write("\r\ndocument.write(\"");
        w.setEscaping(true);
        // The menu markup always comes after the style block and the optional script, so the page
        // has both in place when the markup is written.
        MenuHtmlRenderer.writeMenu(this, browser, w);
        w.setEscaping(false);
        w.write("\");\r\n");
    }    private Group findGroupById(Group g, String name) throws Exception {
        // Depth-first, pre-order search: the group itself is tested first, then each item's
        // subgroup in item order, so the first match in that order wins when IDs repeat. A null
        // group or name returns null without searching.
        if (g == null || name == null) return null;
        String gName = g.getID();
        if (gName != null && gName.equals(name)) {
            return g;
        }
        Items items = g.getItems();
        int itemCount = items.getCount();
        // Items without a subgroup are skipped, because only subgroups can hold further groups.
        for (int i = 0; i < itemCount; ++i) {
            Item item = items.getItem(i);
            Group subg = item.getGroup();
            if (subg != null) {
                Group re = findGroupById(subg, name);
                if (re != null)
                    return re;
            }
        }
        return null;
    }    private Item findItemById(Group g, String name) throws Exception {
        // Each item is compared before its own subgroup is searched. With duplicate IDs, an item
        // found higher up in an earlier branch is returned before any deeper one.
        if (g == null || name == null) return null;
        Items items = g.getItems();
        int itemCount = items.getCount();
        for (int i = 0; i < itemCount; ++i) {
            Item item = items.getItem(i);
            String iName = item.getID();
            // A null item ID never matches, even though the null search name was already rejected
            // above.
            if (iName != null && iName.equals(name)) {
                return item;
            }
            Group subg = item.getGroup();
            if (subg != null) {
                Item re = findItemById(subg, name);
                if (re != null)
                    return re;
            }
        }
        return null;
    }    private Group findParentGroupOf(Group g, Item item) throws Exception {
        // Matches by reference (==), not by ID. It returns the group whose item list directly
        // contains the given item, searching subgroups depth-first.
        if (g == null || item == null) return null;
        Items items = g.getItems();
        int itemCount = items.getCount();
        for (int i = 0; i < itemCount; ++i) {
            Item subItem = items.getItem(i);
            if (subItem == item) {
                return g;
            }
            Group subg = subItem.getGroup();
            if (subg != null) {
                Group re = findParentGroupOf(subg, item);
                if (re != null) return re;
            }
        }
        return null;
    }    private Item findParentItemOf(Group g, Group subg) throws Exception {
        // Returns the item whose getGroup is this exact subgroup instance. A top-level group has
        // no such item among the groups, so FindParentItem returns null for it.
        if (g == null || subg == null) return null;
        Items items = g.getItems();
        int itemCount = items.getCount();
        for (int i = 0; i < itemCount; ++i) {
            Item item = items.getItem(i);
            Group subg2 = item.getGroup();
            if (subg2 != null) {
                if (subg2 == subg) {
                    return item;
                }
                Item re = findParentItemOf(subg2, subg);
                if (re != null) return re;
            }
        }
        return null;
    }    private boolean computeHashOne(String str1, String str2, IntHolder outVal) {
        // Mixes the UTF-8 bytes of str1 and then of str2 into one int. Every byte multiplies h by
        // a factor chosen by the byte's parity and XORs in a parity-specific constant, and an odd
        // h is then bumped by a fixed amount. Multiplication wraps modulo 2^32 as int arithmetic
        // does, so overflow is expected. It returns false, with outVal left at zero, when str1 has
        // fewer than three bytes or any argument is null.
        if (str1 == null || str2 == null || outVal == null) return false;
        outVal.value = 0;
        byte[] bytes1 = StreamCodec.getUtf8Bytes(str1);
        int byteCount = bytes1.length;
        // The length check applies only to str1; str2 may be empty, in which case the second loop
        // does nothing and the result depends on str1 alone.
        if (byteCount < 3) return false;
        int h = 525169288;
        for (int i = 0; i < byteCount; ++i) {
            // Masking with 0xFF turns the signed byte into a value from 0 to 255. Example: byte
            // 0xE9 reads as -23, becomes 233, counts as odd and gives the factor 53 + 233 = 286.
            int byteValue = (bytes1[i] & (short)0xFF);
            if (byteValue % 2 != 0) {
                h = h*(53+byteValue) ^ 0x3F231967;
            } else {
                h = h*(143-byteValue) ^ 0x2D88D496;
            }
            // The test h % 2 != 0 also catches negative odd values, because Java's remainder of a
            // negative odd int is -1.
            if (h % 2 != 0) {
                h = (h + 61);
            }
        }
        byte[] bytes2 = StreamCodec.getUtf8Bytes(str2);
        for (int i = 0; i < bytes2.length; ++i) {
            int byteValue = (bytes2[i] & (short)0xFF);
            if (byteValue % 2 != 0) {
                h = h*(153+byteValue) ^ 0x2E919F72;
            } else {
                h = h*(25+byteValue) ^ 0x27816ABB;
            }
            if (h % 2 != 0) {
                h = (h + 107);
            }
        }
        // Clearing the sign bit keeps the result non-negative. Example: an h of -1 comes out as
        // 2147483647.
        outVal.value = h & 0x7FFFFFFF;
        return true;
    }      private boolean computeHashTwo(String str1, String str2, IntHolder outVal) {
        // Same two-pass structure and failure rules as computeHashOne, but with its own seed,
        // multipliers, XOR constants and odd adjustments, so equal inputs give a different value.
        if (str1 == null || str2 == null || outVal == null) return false;
        outVal.value = 0;
        byte[] bytes1 = StreamCodec.getUtf8Bytes(str1);
        int byteCount = bytes1.length;
        if (byteCount < 3) return false;
        int h = 1247933689;
        for (int i = 0; i < byteCount; ++i) {
            int byteValue = (bytes1[i] & (short)0xFF);
            if (byteValue % 2 != 0) {
                h = h*(107+byteValue) ^ 0x7B67387F;
            } else {
                h = h*(163-byteValue) ^ 0x299E7946;
            }
            if (h % 2 != 0) {
                h = (h + 65);
            }
        }
        byte[] bytes2 = StreamCodec.getUtf8Bytes(str2);
        for (int i = 0; i < bytes2.length; ++i) {
            int byteValue = (bytes2[i] & (short)0xFF);
            if (byteValue % 2 != 0) {
                h = h*(11+byteValue) ^ 0x29279149;
            } else {
                h = h*(183+byteValue) ^ 0x38FB143A;
            }
            if (h % 2 != 0) {
                h = (h + 157);
            }
        }
        outVal.value = h & 0x7FFFFFFF;
        return true;
    }      private boolean computeHashThree(String str1, String str2, IntHolder outVal) {
        // Same shape as the hashes above, except that the bytes are used signed, without the 0xFF
        // mask, so any UTF-8 byte of 0x80 or above enters as a negative number.
        if (str1 == null || str2 == null || outVal == null) return false;
        outVal.value = 0;
        byte[] bytes1 = StreamCodec.getUtf8Bytes(str1);
        int byteCount = bytes1.length;
        if (byteCount < 3) return false;
        int h = 1576706602;
        for (int i = 0; i < byteCount; ++i) {
            // Example: byte 0xE9 stays -23. It is odd because -23 % 2 is -1, so the factor is 87 +
            // (-23) = 64; an even negative byte such as -22 in the else branch gives 99 - (-22) =
            // 121.
            int byteValue = bytes1[i];
            if (byteValue % 2 != 0) {
                h = h*(87+byteValue) ^ 0x7DB7BFFD;
            } else {
                h = h*(99-byteValue) ^ 0x777EBB7D;
            }
            if (h % 2 != 0) {
                h = (h + 31);
            }
        }
        byte[] bytes2 = StreamCodec.getUtf8Bytes(str2);
        for (int i = 0; i < bytes2.length; ++i) {
            int byteValue = bytes2[i];
            if (byteValue % 2 != 0) {
                h = h*(197+byteValue) ^ 0x777EDEF7;
            } else {
                h = h*(11+byteValue) ^ 0x7D77BEDD;
            }
            if (h % 2 != 0) {
                h = (h + 55);
            }
        }
        outVal.value = h & 0x7FFFFFFF;
        return true;
    }      private boolean computeHashFour(String str1, String str2, IntHolder outVal) {
        // Signed-byte variant like computeHashThree. Its XOR constants have the top bit set, so
        // they also flip the sign of h, and the final mask keeps the result non-negative.
        if (str1 == null || str2 == null || outVal == null) return false;
        outVal.value = 0;
        byte[] bytes1 = StreamCodec.getUtf8Bytes(str1);
        int byteCount = bytes1.length;
        if (byteCount < 3) return false;
        int h = 1841020104;
        for (int i = 0; i < byteCount; ++i) {
            int byteValue = bytes1[i];
            if (byteValue % 2 != 0) {
                h = h*(43+byteValue) ^ 0xBBEDBDED;
            } else {
                h = h*(199-byteValue) ^ 0xEFB7EBEF;
            }
            if (h % 2 != 0) {
                h = (h + 13);
            }
        }
        byte[] bytes2 = StreamCodec.getUtf8Bytes(str2);
        for (int i = 0; i < bytes2.length; ++i) {
            int byteValue = bytes2[i];
            if (byteValue % 2 != 0) {
                h = h*(97+byteValue) ^ 0xEFFBBF7B;
            } else {
                h = h*(113+byteValue) ^ 0xFBFD77BB;
            }
            if (h % 2 != 0) {
                h = (h + 77);
            }
        }
        outVal.value = h & 0x7FFFFFFF;
        return true;
    }      private boolean computeHashFive(String str1, String str2, IntHolder outVal) {
        // Signed-byte variant whose adjustment is the reverse of the others: it adds to h when h
        // is even. After each byte, h therefore ends odd unless the addition overflows past the
        // int range.
        if (str1 == null || str2 == null || outVal == null) return false;
        outVal.value = 0;
        byte[] bytes1 = StreamCodec.getUtf8Bytes(str1);
        int byteCount = bytes1.length;
        if (byteCount < 3) return false;
        int h = 525466608;
        for (int i = 0; i < byteCount; ++i) {
            int byteValue = bytes1[i];
            if (byteValue % 2 != 0) {
                h = h*(119+byteValue) ^ 0x7FBFEBB7;
            } else {
                h = h*(77-byteValue) ^ 0xB777FD7F;
            }
            if (h % 2 == 0) {
                h = (h + 17);
            }
        }
        byte[] bytes2 = StreamCodec.getUtf8Bytes(str2);
        for (int i = 0; i < bytes2.length; ++i) {
            int byteValue = bytes2[i];
            if (byteValue % 2 != 0) {
                h = h*(117+byteValue) ^ 0xF7DDDBEE;
            } else {
                h = h*(41+byteValue) ^ 0xBBFEEBBF;
            }
            if (h % 2 == 0) {
                h = (h + 21);
            }
        }
        outVal.value = h & 0x7FFFFFFF;
        return true;
    }      private boolean computeHashSix(String str1, String str2, IntHolder outVal) {
        // Runs exactly the same steps as computeHashOne, with the same seed and constants, and
        // differs only in the offset added before masking.
        if (str1 == null || str2 == null || outVal == null) return false;
        outVal.value = 0;
        byte[] bytes1 = StreamCodec.getUtf8Bytes(str1);
        int byteCount = bytes1.length;
        if (byteCount < 3) return false;
        int h = 525169288;
        for (int i = 0; i < byteCount; ++i) {
            int byteValue = (bytes1[i] & (short)0xFF);
            if (byteValue % 2 != 0) {
                h = h*(53+byteValue) ^ 0x3F231967;
            } else {
                h = h*(143-byteValue) ^ 0x2D88D496;
            }
            if (h % 2 != 0) {
                h = (h + 61);
            }
        }
        byte[] bytes2 = StreamCodec.getUtf8Bytes(str2);
        for (int i = 0; i < bytes2.length; ++i) {
            int byteValue = (bytes2[i] & (short)0xFF);
            if (byteValue % 2 != 0) {
                h = h*(153+byteValue) ^ 0x2E919F72;
            } else {
                h = h*(25+byteValue) ^ 0x27816ABB;
            }
            if (h % 2 != 0) {
                h = (h + 107);
            }
        }
        // The offset is added with wrapping int arithmetic before the sign bit is cleared, so this
        // result is not simply computeHashOne's result plus the offset whenever the sum passes the
        // int range.
        outVal.value = (h + 774499044) & 0x7FFFFFFF;
        return true;
    }

    private void verifyLicense() {
        if (licensed) return;
    }

    boolean isLicensed() {
        return licensed;
    }    boolean isUserOptedOut() {
        // Set only by checkUserData, which runs whenever setUserData is called.
        return userOptedOut;
    }    boolean isPopupSuppressed() {
        return false; }    boolean isScriptSuppressed() {
        return false; }    public String getAbout() {
        // The JVM property may be absent, and then the text reads "null-bit" because string
        // concatenation prints null.
        String bits = System.getProperty("sun.arch.data.model");
        String edition;
        // The edition text comes from one of two fixed strings passed through
        // StreamCodec.unshiftChars, chosen by licensed.
        if (!licensed) {
            edition = StreamCodec.unshiftChars("Fwbmvbujpo");
        } else {
            edition = StreamCodec.unshiftChars("Mjdfotfe");
        }
        return "Examplesoft WebMenu for JSP (" + bits + "-bit)\r\nVersion " + MAJOR_VERSION + "."
                + MINOR_VERSION + " - Build " + StreamCodec.headerBuild
                + " (" + edition + ")\r\nCopyright (c) 2000-2020 Examplesoft, Inc.";
    }    public Object getUserData() {
        return this.userData;
    }    public void setUserData(Object value) {
        this.userData = value;
        verifyLicense();
        // This runs after the field is assigned, so it always tests the new value. Setting a
        // different value later does not clear an opt-out that has already been recorded.
        checkUserData();
    }    public Groups getGroups() {
        return this.groups;
    }    public Group getGroups(int i) throws Exception {
        // Index and ID lookups go straight to Groups and search only the top-level list. FindGroup
        // is the one that walks nested subgroups.
        return groups.getItem(i);
    }    public Group getGroups(String name) throws Exception {
        return groups.getItem(name);
    }    public Font getItemFont() {
        return this.itemFont;
    }    public boolean getHideOnMouseOut() {
        return hideOnMouseOut;
    }    public void setHideOnMouseOut(boolean value) {
        this.hideOnMouseOut = value;
    }    public int getEffect() {
        return this.effect;
    }    public void setEffect(int value) throws Exception {
        // Out-of-range values throw before assignment, so the field keeps its old value.
        if (value < EffectConstants.None || value > EffectConstants.DiagonalWipe) {
            throw new Exception("Invalid property value");
        }
        this.effect = value;
    }    public int getZIndex() {
        return this.zIndex;
    }    public void setZIndex(int value) {
        this.zIndex = value;
    }    public int getMaxTextLength() {
        return maxTextLength;
    }    public void setMaxTextLength(int value) throws Exception {
        // Zero is allowed; only negative lengths are rejected.
        if (value < 0) {
            throw new Exception("Invalid property value");
        }
        maxTextLength = value;
    }    public int getBorderSize() {
        return this.borderSize;
    }    public void setBorderSize(int value) throws Exception {
        // Only the range 0 to 2 is accepted.
        if (value < 0 || value > 2) {
            throw new Exception("Invalid property value");
        }
        this.borderSize = value;
    }    public int getHideTimer() {
        return hideTimer;
    }    public void setHideTimer(int value) {
        this.hideTimer = value;
    }    public String getOuterHighlightColor() {
        return outerHighlightColor;
    }    public void setOuterHighlightColor(String value) {
        outerHighlightColor = value;
    }    public String getOuterShadowColor() {
        return outerShadowColor;
    }    public void setOuterShadowColor(String value) {
        outerShadowColor = value;
    }    public String getInnerHighlightColor() {
        return innerHighlightColor;
    }    public void setInnerHighlightColor(String value) {
        innerHighlightColor = value;
    }    public String getInnerShadowColor() {
        return innerShadowColor;
    }    public void setInnerShadowColor(String value) {
        innerShadowColor = value;
    }    public String getBackgroundColor() {
        return backgroundColor;
    }    public void setBackgroundColor(String value) {
        backgroundColor = value;
    }    public String getClearPixelImage() {
        return clearPixelImage;
    }    public void setClearPixelImage(String value) {
        clearPixelImage = value;
    }    public String getSelectedColor() {
        return selectedColor;
    }    public void setSelectedColor(String value) {
        selectedColor = value;
    }    public String getSelectedTextColor() {
        return selectedTextColor;
    }    public void setSelectedTextColor(String value) {
        selectedTextColor = value;
    }    public String getPopupIcon() {
        return popupIcon;
    }    public void setPopupIcon(String value) {
        popupIcon = value;
    }    public String getSelectedPopupIcon() {
        return selectedPopupIcon;
    }    public void setSelectedPopupIcon(String value) {
        selectedPopupIcon = value;
    }    public String GenerateWebMenu(int btype) throws Exception {
        // The marked items are appended before the argument check, so a call with an invalid btype
        // still changes the group lists before it throws.
        ensureTrialItems();
        if (btype < GenerateConstants.BasicHTML || btype > GenerateConstants.ModernDHTML) {
            throw new Exception("Invalid parameter value");
        }
        IntHolder browser = new IntHolder(btype);
        // A non-empty userAgent replaces btype with the detected type, so the argument decides the
        // output only when no agent is set.
        detectBrowser(browser);
        // A new writer per call means outputs never share buffers; each Generate method returns
        // its own string.
        CodeWriter w = new CodeWriter(generatedPrefix);
        MenuHtmlRenderer.writeMenu(this, browser.value, w);
        return w.getBuffer();
    }    public String GenerateStyleSheet() {
        // CSS generation does not depend on the output type or the user agent, so no detection
        // happens here.
        ensureTrialItems();
        CodeWriter w = new CodeWriter(generatedPrefix);
        MenuHtmlRenderer.writeCss(this, w);
        return w.getBuffer();
    }    public String GenerateJavaScript(int btype) throws Exception {
        ensureTrialItems();
        if (btype < GenerateConstants.BasicHTML || btype > GenerateConstants.ModernDHTML) {
            throw new Exception("Invalid parameter value");
        }
        IntHolder browser = new IntHolder(btype);
        detectBrowser(browser);
        CodeWriter w = new CodeWriter(generatedPrefix);
        MenuHtmlRenderer.writeClientScript(this, browser.value, w);
        return w.getBuffer();
    }    public String GenerateOnResizeEvent() {
        ensureTrialItems();
        // Unlike the other Generate methods, the refresh script comes back as a plain string
        // straight from the renderer, without a CodeWriter.
        return MenuHtmlRenderer.getRefreshScript(this);
    }    public void LoadState(String fileName) throws Exception {
        // If the file cannot be opened, the exception from the constructor propagates before the
        // try block, so there is no stream to close.
        FileInputStream stream = new FileInputStream(fileName);
        BufferedInputStream bufStream = new BufferedInputStream(stream);
        boolean valid = false;
        try {
            IntHolder b = new IntHolder(0);
            // A short or unreadable first value fails the b check, and a value other than
            // FILE_SIGNATURE skips readState; either way valid stays false.
            int retVal = StreamCodec.readInt(bufStream, b);
            if (b.value != 0 && retVal == FILE_SIGNATURE) {
                valid = readState(bufStream);
            }
        } finally {
            // Closing the buffered stream also closes the underlying file stream, and the finally
            // block ensures this even when readState throws.
            bufStream.close();
        }
        if (!valid) throw new Exception("File I/O error occurred");
    }    public void LoadState(InputStream stream) throws Exception {
        boolean valid = false;
        IntHolder b = new IntHolder(0);
        // The caller owns this stream and it is left open. A failure after the signature leaves
        // the stream partly consumed and the object partly loaded.
        int retVal = StreamCodec.readInt(stream, b);
        if (b.value != 0 && retVal == FILE_SIGNATURE) {
            valid = readState(stream);
        }
        if (!valid) throw new Exception("Stream I/O error occurred");
    }    public void SaveState(String fileName) throws Exception {
        // Opening the file truncates any existing content, so a write that fails later leaves a
        // shorter, unloadable file in place of the old one.
        FileOutputStream stream = new FileOutputStream(fileName);
        BufferedOutputStream bufStream = new BufferedOutputStream(stream);
        boolean valid = false;
        try {
            // The signature goes first so that LoadState can reject foreign files before reading
            // the header.
            valid = StreamCodec.writeInt(bufStream, FILE_SIGNATURE);
            if (valid) valid = writeState(bufStream);
        } finally {
            bufStream.close();
        }
        if (!valid) throw new Exception("File I/O error occurred");
    }      public void SaveState(OutputStream stream) throws Exception {
        // The caller's stream is neither flushed nor closed here; buffering and closing are left
        // to the caller.
        boolean valid = StreamCodec.writeInt(stream, FILE_SIGNATURE);
        if (valid) valid = writeState(stream);
        if (!valid) throw new Exception("Stream I/O error occurred");
    }    public String getUserAgent() {
        return userAgent;
    }
    public void setUserAgent(String value) {
        userAgent = value;
    }    public String getBackgroundImage() {
        return backgroundImage;
    }
    public void setBackgroundImage(String value) {
        backgroundImage = value;
    }    public String getDisabledTextColor() {
        return disabledTextColor;
    }
    public void setDisabledTextColor(String value) {
        disabledTextColor = value;
    }    public boolean getHideSelectBoxes() {
        return hideSelectBoxes;
    }
    public void setHideSelectBoxes(boolean value) {
        hideSelectBoxes = value;
    }    public boolean getShadowEnabled() {
        return shadowEnabled;
    }
    public void setShadowEnabled(boolean value) {
        shadowEnabled = value;
    }    public int getShadowStrength() {
        return shadowStrength;
    }
    public void setShadowStrength(int value) throws Exception {
        // Accepts 1 through 100; the default of 6 lies within that range.
        if (value < 1 || value > 100) {
            throw new Exception("Invalid property value");
        }
        shadowStrength = value;
    }    public int getShadowXOffset() {
        return shadowXOffset;
    }
    public void setShadowXOffset(int value) {
        shadowXOffset = value;
    }    public int getShadowYOffset() {
        return shadowYOffset;
    }
    public void setShadowYOffset(int value) {
        shadowYOffset = value;
    }    public String getShadowColor() {
        return shadowColor;
    }
    public void setShadowColor(String value) {
        shadowColor = value;
    }    public String getOnShow() {
        return onShow;
    }
    public void setOnShow(String value) {
        onShow = value;
    }    public String getOnHide() {
        return onHide;
    }
    public void setOnHide(String value) {
        onHide = value;
    }    public String GenerateIncludeScript(int btype) throws Exception {
        ensureTrialItems();
        if (btype < GenerateConstants.BasicHTML || btype > GenerateConstants.ModernDHTML) {
            throw new Exception("Invalid parameter value");
        }
        IntHolder browser = new IntHolder(btype);
        detectBrowser(browser);
        CodeWriter w = new CodeWriter(generatedPrefix);
        // Full output includes the shared client script. Passing true instead, as
        // GenerateInstanceScript does, leaves it out.
        writeScriptOutput(browser.value, false, w);
        return w.getBuffer();
    }    public int getDetectedBrowser() {
        // The starting value of -1 is what the caller gets back when no user agent is set, because
        // detectBrowser then returns without writing.
        IntHolder iBrowser = new IntHolder(-1);
        detectBrowser(iBrowser);
        return iBrowser.value;
    }    public int getBehaviorFlags() {
        return behaviorFlags;
    }
    public void setBehaviorFlags(int value) {
        behaviorFlags = value;
    }    public int getShowTimer() {
        return showTimer;
    }
    public void setShowTimer(int value) {
        showTimer = value;
    }    public boolean getOverlayIEObjects() {
        return overlayIEObjects;
    }
    public void setOverlayIEObjects(boolean value) {
        overlayIEObjects = value;
    }    public Font getButtonFont() {
        return buttonFont;
    }    public MenuBar getMenuBar() {
        return menuBar;
    }    public String GenerateOnLoadEvent() {
        ensureTrialItems();
        // Returns whatever the renderer builds for the menu bar; like the other Generate methods
        // it runs ensureTrialItems first.
        return MenuHtmlRenderer.getMenuBarInitScript(this);
    }    public String getGeneratedPrefix() {
        return this.generatedPrefix;
    }    public void setGeneratedPrefix(String value) throws Exception {
        // A null value throws NullPointerException from length() rather than the property
        // exception; empty values and values containing any whitespace character are rejected.
        if (value.length() == 0) {
            throw new Exception("Invalid property value");
        }
        for (int i = 0; i < value.length(); ++i) {
            if (Character.isWhitespace(value.charAt(i))) {
                throw new Exception("Invalid property value");
            }
        }
        generatedPrefix = value;
    }    public Group FindGroup(String groupID) throws Exception {
        // Tries each top-level group in order and returns the first hit from its depth-first
        // search, so the earliest top-level tree wins when IDs repeat.
        if (groupID == null) return null;
        int count = groups.getCount();
        for (int i = 0; i < count; ++i) {
            Group group = findGroupById(groups.getItem(i), groupID);
            if (group != null) return group;
        }
        return null;
    }    public boolean getScrollEnabled() {
        return scrollEnabled;
    }
    public void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }    public String getScrollUpEnabledImage() {
        return scrollUpEnabledImage;
    }
    public void setScrollUpEnabledImage(String value) {
        scrollUpEnabledImage = value;
    }    public String getScrollUpActiveImage() {
        return scrollUpActiveImage;
    }
    public void setScrollUpActiveImage(String value) {
        scrollUpActiveImage = value;
    }    public String getScrollDownEnabledImage() {
        return scrollDownEnabledImage;
    }
    public void setScrollDownEnabledImage(String value) {
        scrollDownEnabledImage = value;
    }    public String getScrollDownActiveImage() {
        return scrollDownActiveImage;
    }
    public void setScrollDownActiveImage(String value) {
        scrollDownActiveImage = value;
    }    public Item FindItem(String id) throws Exception {
        // Walks the same trees in the same order as FindGroup; a null ID returns null without any
        // search.
        if (id == null) return null;
        int count = groups.getCount();
        for (int i = 0; i < count; ++i) {
            Item item = findItemById(groups.getItem(i), id);
            if (item != null) return item;
        }
        return null;
    }    public Group FindParentGroup(Item item) throws Exception {
        // Relies on object identity, so an item that is equal in content but a separate instance
        // is not found.
        if (item == null) return null;
        int count = groups.getCount();
        for (int i = 0; i < count; ++i) {
            Group group = findParentGroupOf(groups.getItem(i), item);
            if (group != null) return group;
        }
        return null;
    }    public Item FindParentItem(Group group) throws Exception {
        // Returns the item whose subgroup is this instance; null for a top-level group or a group
        // outside this menu.
        if (group == null) return null;
        int count = groups.getCount();
        for (int i = 0; i < count; ++i) {
            Item item = findParentItemOf(groups.getItem(i), group);
            if (item != null) return item;
        }
        return null;
    }    public int getDocType() {
        return this.docType;
    }    public void setDocType(int value) throws Exception {
        // Values between DocTypeConstants.None and DocTypeConstants.HTML5 inclusive are accepted.
        if (value < DocTypeConstants.None || value > DocTypeConstants.HTML5) {
            throw new Exception("Invalid property value");
        }
        this.docType = value;
    }    public String getSelectedHighlightColor() {
        return selectedHighlightColor;
    }    public void setSelectedHighlightColor(String value) {
        selectedHighlightColor = value;
    }    public String getSelectedShadowColor() {
        return selectedShadowColor;
    }    public void setSelectedShadowColor(String value) {
        selectedShadowColor = value;
    }    public String getSelectedBackgroundImage() {
        return selectedBackgroundImage;
    }    public void setSelectedBackgroundImage(String value) {
        selectedBackgroundImage = value;
    }    public int getAccessorKeyCode() {
        return accessorKeyCode;
    }    public void setAccessorKeyCode(int value) {
        accessorKeyCode = value;
    }    public int getAccessorModifier() {
        return accessorModifier;
    }    public void setAccessorModifier(int value) throws Exception {
        // Accepted range runs from AccessorModifierConstants.None to CtrlShift inclusive; the key
        // code setter above has no range check.
        if (value < AccessorModifierConstants.None || value > AccessorModifierConstants.CtrlShift) {
            throw new Exception("Invalid property value");
        }
        accessorModifier = value;
    }    public boolean getInsertHandlers() {
        return insertHandlers;
    }
    public void setInsertHandlers(boolean value) {
        insertHandlers = value;
    }    public String getMouseCursor() {
        return mouseCursor;
    }
    public void setMouseCursor(String value) throws Exception {
        // Only emptiness is checked; a null value throws NullPointerException from length().
        if (value.length() == 0) {
            throw new Exception("Invalid property value");
        }
        mouseCursor = value;
    }    public int getPopupMode() {
        return popupMode;
    }
    public void setPopupMode(int value) throws Exception {
        // Only 0 and 1 are accepted.
        if (value < 0 || value > 1) {
            throw new Exception("Invalid property value");
        }
        popupMode = value;
    }    public String getGroupSelected() {
        return groupSelected;
    }
    public void setGroupSelected(String value) {
        groupSelected = value;
    }    public String getName() {
        return name;
    }

    public void setName(String value) throws Exception {
        // Same rules as setGeneratedPrefix: non-empty, no whitespace, and null fails in length().
        if (value.length() == 0) {
            throw new Exception("Invalid property value");
        }
        for (int i = 0; i < value.length(); ++i) {
            if (Character.isWhitespace(value.charAt(i))) {
                throw new Exception("Invalid property value");
            }
        }
        name = value;
    }    public String GenerateInstanceScript(int btype) throws Exception {
        ensureTrialItems();
        if (btype < GenerateConstants.BasicHTML || btype > GenerateConstants.ModernDHTML) {
            throw new Exception("Invalid parameter value");
        }
        IntHolder browser = new IntHolder(btype);
        detectBrowser(browser);
        CodeWriter w = new CodeWriter(generatedPrefix);
        // Writes the CSS and the menu markup without the client script, for pages where the script
        // is already included.
        writeScriptOutput(browser.value, true, w);
        return w.getBuffer();
    }

    /**
     * These package-private getters expose values that only LoadState can set, since this class
     * has no public setters for them.
     */
    String getLocalImagePath() {
        return localImagePath;
    }

    String getServerImagePath() {
        return serverImagePath;
    }

    /**
     * Written into each saved header and shown in getAbout together with StreamCodec.headerBuild.
     */
    private static final int MAJOR_VERSION = 7;
    private static final int MINOR_VERSION = 0;
}
