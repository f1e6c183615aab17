/*
 * Ordered list of Item objects that can be looked up by position or by a string key. String
 * lookups go through findIndex, which tries captions, then IDs, then the decimal position;
 * getItem(String) and Remove(String) throw when nothing matches. Index checks throw before the
 * underlying list is touched.
 */
package Dorvero.WebMenu;

import java.util.ArrayList;

public class Items 
{

	private ArrayList<Item> items = new ArrayList<Item>();

    /**
     * Returns the first caption match, else the first ID match, else the position whose decimal
     * text equals value. For example, "1" picks an item captioned "1" at position 3 over position
     * 1, and "01" matches no position. Null gives -1.
     */
    int findIndex(String value) throws Exception
    {   
    	if(value == null)
    		return -1;
    	
    	int count = this.getCount();
        for(int i=0;i<count;i++)
        {
        	if (value.equals(this.getItem(i).getCaption()))
        		return i;
        }

        for (int i = 0; i < count; i++) {
            if (value.equals(this.getItem(i).getID()))
                return i;
        }

        for (int i = 0; i < count; i++) {
            if (value.equals(String.valueOf(i)))
                return i;
        }

        return -1;
    }

    private Object userData;

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object value) {
        userData = value;
    }

   
    public Item getItem(int index) throws Exception {
        if (index < 0 || index >= this.getCount())
            throw new Exception("Index out of bounds");

        return items.get(index);
    }

    public Item getItem(String value) throws Exception{
        int index = findIndex(value);

        if (index == -1)
            throw new Exception("Element not found");

        return getItem(index);
    }

    public int getCount() {
        return items.size();
    }

    /**
     * index may equal getCount, which appends; Add() relies on this to add at the end.
     */
    public Item Add(int index) throws Exception{
        if (index < 0 || index > this.getCount())
            throw new Exception("Index out of bounds");

        Item result = new Item();
        items.add(index, result);

        return result;
    }
    
    public Item Add() throws Exception{
        return Add(this.getCount());
    }

    public void Remove(int index) throws Exception{
        if (index < 0 || index >= this.getCount())
            throw new Exception("Index out of bounds");

        items.remove(index);
    }

    public void Remove(String value) throws Exception{
        // Removes only the first match, by the same precedence as findIndex.
        int index = findIndex(value);

        if (index == -1)
            throw new Exception("Element not found");

        Remove(index);
    }

    public void Clear() {
        items.clear();
    }
}
