/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.renvenia.sqtwin.bean.nodes;

public class CourseNodesInfor {
}
