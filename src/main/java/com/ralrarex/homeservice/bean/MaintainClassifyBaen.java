/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.ralrarex.homeservice.bean;

public class MaintainClassifyBaen {
}
