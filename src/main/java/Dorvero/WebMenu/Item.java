/*
 * Holds one menu entry's display and behaviour settings and moves them to and from a binary stream
 * through StreamCodec. load checks the header, then reads fields in a fixed order, recursing into
 * each child Item when the stream says a nested Group is present. Fields added in later format
 * versions are read only when the header's version is high enough; otherwise they are reset to
 * defaults. save writes the full current layout in that same order, so the two methods must change
 * together. AddGroup creates the child Group and RemoveGroup drops it.
 */
package Dorvero.WebMenu;

import java.io.InputStream;
import java.io.OutputStream;

public class Item  {
    /**
     * Arbitrary caller value, but only a non-empty String survives save and load; any other value
     * is written as null.
     */
    private Object userData;
    private String caption;
    /**
     * setStyle keeps this to 0 or 1, but load assigns whatever integer the stream holds.
     */
    private int style = 0;
    private int dividerHeight = 1;
    private String dividerColor = "#000000";
    private String url;
    private String onClick;
    private Group group;
    private boolean enabled = true;
    private int iconWidth = 0;
    private int iconHeight = 0;
    private int iconPaddingRight = 0;
    private String iconImage;
    private String selectedIconImage;
    /**
     * "Inherited" is the default for this and the other colour and image fields that use it, and
     * load restores it for streams too old to carry them.
     */
    private String backgroundColor = "Inherited";
    private String selectedColor = "Inherited";
    private String backgroundImage = "Inherited";
    private String cssClass;
    private String dividerImage;
    private String dividerImageAlignment = "Left";
    private String dividerBackgroundImage;
    private String statusBar;
    private String onMouseOver;
    private String onMouseOut;
    private String disabledIconImage;
    private String identifier;
    private String selectedHighlightColor = "Inherited";
    private String selectedShadowColor = "Inherited";
    private String selectedBackgroundImage = "Inherited";

    /**
     * Neither load nor save touches this flag; callers set it through markLoaded.
     */
    private boolean loaded;

    boolean isLoaded() {
        return loaded;
    }

    void markLoaded() {
        loaded = true;
    }

    /**
     * Returns false on a failed header read, an unrecognised magic value or any failed field read.
     * Fields assigned before the failure keep their new values, and a group that fails midway
     * stays attached, partly filled.
     */
    boolean load(InputStream stream) throws Exception{
        // Out-parameters that readHeader fills. Only magic and version are consulted below.
        IntHolder magic = new IntHolder(0), major = new IntHolder(0), minor = new IntHolder(0), version = new IntHolder(0);

        if (!StreamCodec.readHeader(stream, magic, major, minor, version))
            return false;

        // Five magic values are accepted here, while save writes only one of them.
        if (magic.value != 315395144 &&
            magic.value != 315853897 &&
            magic.value != 316574793 &&
            magic.value != 316968009 &&
            magic.value != 317361225)
            return false;

        // Reused by every read: a value of 0 after a call means that read failed and loading stops
        // at once.
        IntHolder result = new IntHolder(0);

        style = StreamCodec.readInt(stream, result);
        if (result.value == 0)
            return false;

        dividerHeight = StreamCodec.readInt(stream, result);
        if (result.value == 0)
            return false;

        dividerColor = StreamCodec.readString(stream, result);
        if (result.value == 0)
            return false;

        caption = StreamCodec.readString(stream, result);
        if (result.value == 0)
            return false;

        url = StreamCodec.readString(stream, result);
        if (result.value == 0)
            return false;

        onClick = StreamCodec.readString(stream, result);
        if (result.value == 0)
            return false;

        // Flag saying whether a nested group follows. It uses the wide boolean variant rather than
        // the plain one used for enabled, so save must write it the same way.
        boolean exists = StreamCodec.readWideBoolean(stream, result);
        if (result.value == 0)
            return false;

        // The existing group is discarded first. A stream without a group therefore leaves none,
        // and a stream with one starts from a fresh Group instead of adding to old children.
        RemoveGroup();
        if (exists) {
            Group group = AddGroup();
            if (group == null)
                return false;

            // Children read below are appended to this collection.
            Items items = group.getItems();

            if (!group.readFrom(stream))
                return false;

            // The child count follows the group's own data. Each child starts with its own header
            // because Item.load reads one, so nesting recurses as deep as the stream goes.
            int count = StreamCodec.readInt(stream, result);
            if (result.value == 0)
                return false;

            // A zero or negative count reads no children.
            for (int i = 0; i < count; i++) {
                Item item = items.Add();
                if (item == null)
                    return false;

                if (!item.load(stream))
                    return false;
            }
        }

        // Streams below version 43 lack the enabled flag and the icon, colour, divider, status and
        // mouse fields. Resetting them to defaults, rather than skipping them, keeps a reused Item
        // from holding values from an earlier load.
        if (version.value < 43) {
            enabled = true;
            iconWidth = 0;
            iconHeight = 0;
            iconPaddingRight = 0;
            iconImage = null;
            selectedIconImage = null;
            backgroundColor = "Inherited";
            selectedColor = "Inherited";
            backgroundImage = "Inherited";
            cssClass = null;
            dividerImage = null;
            dividerImageAlignment = "Left";
            dividerBackgroundImage = null;
            statusBar = null;
            onMouseOver = null;
            onMouseOut = null;
        }
        else {
            enabled = StreamCodec.readBoolean(stream, result);
            if (result.value == 0)
                return false;

            iconWidth = StreamCodec.readInt(stream, result);
            if (result.value == 0)
                return false;

            iconHeight = StreamCodec.readInt(stream, result);
            if (result.value == 0)
                return false;

            iconPaddingRight = StreamCodec.readInt(stream, result);
            if (result.value == 0)
                return false;

            iconImage = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            selectedIconImage = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            backgroundColor = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            selectedColor = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            backgroundImage = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            cssClass = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            dividerImage = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            dividerImageAlignment = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            dividerBackgroundImage = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            statusBar = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            onMouseOver = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            onMouseOut = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;
        }

        // Below version 64 there is no disabled icon field.
        if (version.value < 64)
            disabledIconImage = null;
        else {
            disabledIconImage = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;
        }

        // For example, a version 64 stream reads the disabled icon above, then gets null
        // identifier and user data here and "Inherited" for the three selected-state fields after
        // this.
        if (version.value < 71) {
            identifier = null;
            userData = null;
        }
        else {
            identifier = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            String userString = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            // An empty string becomes null, matching save, which writes null for empty or
            // non-String user data.
            if (userString == null || userString.length() == 0)
                userData = null;
            else
                userData = userString;
        }

        // Below version 79 the three selected-state fields are absent and fall back to
        // "Inherited".
        if (version.value < 79) {
            selectedHighlightColor = "Inherited";
            selectedShadowColor = "Inherited";
            selectedBackgroundImage = "Inherited";
        }
        else {
            selectedHighlightColor = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            selectedShadowColor = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;

            selectedBackgroundImage = StreamCodec.readString(stream, result);
            if (result.value == 0)
                return false;
        }

        return true;
    }

    /**
     * Writes one fixed magic value with the codec's current header major and minor, then every
     * field including all the version-gated ones, in the order load reads them. The first failed
     * write returns false and leaves the stream partly written.
     */
    boolean save(OutputStream stream) throws Exception{
        if (!StreamCodec.writeHeader(stream, 315853897, StreamCodec.headerMajor, StreamCodec.headerMinor))
            return false;

        if (!StreamCodec.writeInt(stream, style))
            return false;

        if (!StreamCodec.writeInt(stream, dividerHeight))
            return false;

        if (!StreamCodec.writeString(stream, dividerColor))
            return false;

        if (!StreamCodec.writeString(stream, caption))
            return false;

        if (!StreamCodec.writeString(stream, url))
            return false;

        if (!StreamCodec.writeString(stream, onClick))
            return false;

        // The group flag depends only on whether a Group is attached, not on whether it has
        // children.
        boolean exists = false;
        if (group != null)
            exists = true;

        if (!StreamCodec.writeWideBoolean(stream, exists))
            return false;

        if (exists) {
            if (!group.writeTo(stream))
                return false;

            // Each child is saved recursively with its own header after the count, matching load's
            // loop.
            Items items = group.getItems();
            int count = items.getCount();
            if (!StreamCodec.writeInt(stream, count))
                return false;

            for (int i = 0; i < count; i++) {
                if (!items.getItem(i).save(stream))
                    return false;
            }
        }

        if (!StreamCodec.writeBoolean(stream, enabled))
            return false;

        if (!StreamCodec.writeInt(stream, iconWidth))
            return false;

        if (!StreamCodec.writeInt(stream, iconHeight))
            return false;

        if (!StreamCodec.writeInt(stream, iconPaddingRight))
            return false;

        if (!StreamCodec.writeString(stream, iconImage))
            return false;

        if (!StreamCodec.writeString(stream, selectedIconImage))
            return false;

        if (!StreamCodec.writeString(stream, backgroundColor))
            return false;

        if (!StreamCodec.writeString(stream, selectedColor))
            return false;

        if (!StreamCodec.writeString(stream, backgroundImage))
            return false;

        if (!StreamCodec.writeString(stream, cssClass))
            return false;

        if (!StreamCodec.writeString(stream, dividerImage))
            return false;

        if (!StreamCodec.writeString(stream, dividerImageAlignment))
            return false;

        if (!StreamCodec.writeString(stream, dividerBackgroundImage))
            return false;

        if (!StreamCodec.writeString(stream, statusBar))
            return false;

        if (!StreamCodec.writeString(stream, onMouseOver))
            return false;

        if (!StreamCodec.writeString(stream, onMouseOut))
            return false;

        if (!StreamCodec.writeString(stream, disabledIconImage))
            return false;

        if (!StreamCodec.writeString(stream, identifier))
            return false;

        // For example, an Integer user value or an empty String is written as null and loads back
        // as null.
        String userString = null;
        if (userData instanceof String && userData.toString().length() > 0)
            userString = userData.toString();

        if (!StreamCodec.writeString(stream, userString))
            return false;

        if (!StreamCodec.writeString(stream, selectedHighlightColor))
            return false;

        if (!StreamCodec.writeString(stream, selectedShadowColor))
            return false;

        if (!StreamCodec.writeString(stream, selectedBackgroundImage))
            return false;

        return true;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object value) {
        userData = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String value) {
        caption = value;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Accepts only 0 or 1; any other value throws and leaves style unchanged.
     */
    public void setStyle(int value) throws Exception{
        if (value < 0 || value > 1)
            throw new Exception("Invalid property value");

        style = value;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public void setDividerHeight(int value) {
        dividerHeight = value;
    }

    public String getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(String value) {
        dividerColor = value;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String value) {
        url = value;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String value) {
        onClick = value;
    }

    public Group getGroup() {
        return group;
    }

    /**
     * Creates a group only when none exists, so repeated calls return the same Group with its
     * children intact.
     */
    public Group AddGroup() {
        if (group == null)
            group = new Group();

        return group;
    }

    /**
     * Drops the whole child subtree, so the next save writes the group flag as false.
     */
    public void RemoveGroup() {
        group = null;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int value) {
        iconWidth = value;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int value) {
        iconHeight = value;
    }

    public int getIconPaddingRight() {
        return iconPaddingRight;
    }

    public void setIconPaddingRight(int value) {
        iconPaddingRight = value;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String value) {
        iconImage = value;
    }

    public String getSelectedIconImage() {
        return selectedIconImage;
    }

    public void setSelectedIconImage(String value) {
        selectedIconImage = value;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String value) {
        backgroundColor = value;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String value) {
        selectedColor = value;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String value) {
        backgroundImage = value;
    }

    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String value) {
        cssClass = value;
    }

    public String getDividerImage() {
        return dividerImage;
    }

    public void setDividerImage(String value) {
        dividerImage = value;
    }

    public String getDividerImageAlignment() {
        return dividerImageAlignment;
    }

    public void setDividerImageAlignment(String value) {
        dividerImageAlignment = value;
    }

    public String getDividerBackgroundImage() {
        return dividerBackgroundImage;
    }

    public void setDividerBackgroundImage(String value) {
        dividerBackgroundImage = value;
    }

    public String getStatusBar() {
        return statusBar;
    }

    public void setStatusBar(String value) {
        statusBar = value;
    }

    public String getOnMouseOver() {
        return onMouseOver;
    }

    public void setOnMouseOver(String value) {
        onMouseOver = value;
    }

    public String getOnMouseOut() {
        return onMouseOut;
    }

    public void setOnMouseOut(String value) {
        onMouseOut = value;
    }

    public String getDisabledIconImage() {
        return disabledIconImage;
    }

    public void setDisabledIconImage(String value) {
        disabledIconImage = value;
    }

    public String getID() {
        return identifier;
    }

    public void setID(String value) {
        identifier = value;
    }

    public String getSelectedHighlightColor() {
        return selectedHighlightColor;
    }

    public void setSelectedHighlightColor(String value) {
        selectedHighlightColor = value;
    }

    public String getSelectedShadowColor() {
        return selectedShadowColor;
    }

    public void setSelectedShadowColor(String value) {
        selectedShadowColor = value;
    }

    public String getSelectedBackgroundImage() {
        return selectedBackgroundImage;
    }

    public void setSelectedBackgroundImage(String value) {
        selectedBackgroundImage = value;
    }
}
