/*
 * Wraps a map from String keys to ArrayItemTwoItems. The map is null until set, and the getter
 * returns the stored map.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

import java.io.Serializable;
import java.util.Map;

public class ArrayItemTwo implements Serializable
{
    private Map<String, ArrayItemTwoItems> arrayItemTwoMap;

    public Map<String, ArrayItemTwoItems> getArrayItemTwoMap() {
        return arrayItemTwoMap;
    }

    public void setArrayItemTwoMap(Map<String, ArrayItemTwoItems> arrayItemTwoMap) {
        this.arrayItemTwoMap = arrayItemTwoMap;
    }
}
