package app.colors;

import org.obvivex.sysresource.resource.WBRes;

public class ColorResource extends WBRes
{

    /**
     * Stays zero until loadColor runs, then holds the last color loaded.
     */
    private int colorValue;

    public int getColorValue()
    {
        return colorValue;
    }

    public void loadColor(int colorId)
    {
        this.colorValue = i().getColor(colorId);
    }
}
