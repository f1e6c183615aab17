/*
 * Keeps an ordered list of Group objects, adds and removes them by position, and resolves text
 * keys through findIndex, which getItem(String) and Remove(String) both use. Add gives each new
 * group an ID built from a running counter.
 */
package Dorvero.WebMenu;

import java.util.ArrayList;

public class Groups
{

	private Object userData;
	private ArrayList<Group> groups = new ArrayList<Group>();
	/**
	 * Only Add increments it, and Remove and Clear leave it unchanged. After adding Root_0 to
	 * Root_2, removing one and adding again gives Root_3.
	 */
	private int counter = 0;

	int getCounter()
	{
		return counter;
	}

	void setCounter(int value)
	{
		counter = value;
	}

	// Looks a group up by caption first, then by ID, then by its index written as text.
	int findIndex(String value) throws Exception
	{
		// A null key matches nothing, so the String overloads throw "Element not found".
		if (value == null)
		{
			return -1;
		}
		int i;
		int count = getCount();
		for (i = 0; i < count; i++)
		{
			if (value.equals(getItem(i).getCaption()))
			{
				return i;
			}
		}
		for (i = 0; i < count; i++)
		{
			if (value.equals(getItem(i).getID()))
			{
				return i;
			}
		}
		// Only the exact decimal text matches: "2" finds index 2 when no caption or ID equals "2",
		// but "02" finds nothing.
		for (i = 0; i < count; i++)
		{
			if (value.equals(String.valueOf(i)))
			{
				return i;
			}
		}
		return -1;
	}

	public Object getUserData()
	{
		return userData;
	}

	public void setUserData(Object value)
	{
		userData = value;
	}

	public Group getItem(int index) throws Exception
	{
		if ((index < 0) || (index >= getCount()))
		{
			throw new Exception("Index out of bounds");
		}
		return groups.get(index);
	}

	public Group getItem(String value) throws Exception
	{
		int index = findIndex(value);
		if (index == -1)
		{
			throw new Exception("Element not found");
		}
		return getItem(index);
	}

	public int getCount()
	{
		return groups.size();
	}

	public Group Add(int index) throws Exception
	{
		// An index equal to the count is allowed and appends.
		if ((index < 0) || (index > getCount()))
		{
			throw new Exception("Index out of bounds");
		}
		Group group = new Group();
		groups.add(index, group);
		// The generated name contains no whitespace, so setID does not throw here.
		group.setID("Root_" + String.valueOf(counter));
		counter++;
		return group;
	}

	public Group Add() throws Exception
	{
		return Add(getCount());
	}

	public void Remove(int index) throws Exception
	{
		if ((index < 0) || (index >= getCount()))
		{
			throw new Exception("Index out of bounds");
		}
		groups.remove(index);
	}

	public void Remove(String value) throws Exception
	{
		int index = findIndex(value);
		if (index == -1)
		{
			throw new Exception("Element not found");
		}
		Remove(index);
	}

	public void Clear()
	{
		groups.clear();
	}
}
