/*
 * Five fixed singletons plus Category, which carries a category ID; because the class is sealed, a
 * when over ListType can be exhaustive.
 */
package com.caldetor.castleway.ui.main

/**
 * What the places list shows: everything, a flag filter or one region category.
 */
sealed class ListType {
    object ALL : ListType()
    object FAVORITE : ListType()
    object VISITED : ListType()
    object TEUTONIC : ListType()
    object EAGLES : ListType()
    data class Category(val categoryID: Int) : ListType()
}
