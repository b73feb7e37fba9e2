/*
 * Grid-layout add-notebook row whose binding comes entirely from AddNoteBookBaseHolder.
 */
package app.notebook.list

import com.solnevik.schedule.databinding.ItemAddNoteBookGridLayoutBinding

class AddNoteBookGridHolder : AddNoteBookBaseHolder<ItemAddNoteBookGridLayoutBinding>()
