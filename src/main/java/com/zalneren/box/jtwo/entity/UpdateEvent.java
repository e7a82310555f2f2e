package com.zalneren.box.jtwo.entity;

/**
 * Posted after an AccountModel is saved; subscribers reload their lists.
 */
public class UpdateEvent {
}
