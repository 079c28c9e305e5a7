package com.app.EdugorillaTest1.Modals;

// An L2 (exam) entry of the catalogue: the same fields as L2ForNewDesign (name, url, id).
public class L2 extends L2ForNewDesign {
}
