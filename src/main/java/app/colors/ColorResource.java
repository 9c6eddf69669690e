package app.colors;

import org.obvivex.sysresource.resource.WBRes;

public class ColorResource extends WBRes
{

    /**
     * Stays zero until setColorId runs, then holds the colour of that id.
     */
    private int colorValue;

    public int getColorValue()
    {
        return colorValue;
    }

    public void setColorId(int colorId)
    {
        this.colorValue = getContext().getColor(colorId);
    }
}
