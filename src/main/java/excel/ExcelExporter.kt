/*
 * Reads every drink record and writes them to one worksheet below a header row. It returns the
 * file, or the caught failure. Each run writes to the same file name, replacing the previous
 * export.
 */
package excel

import android.content.Context
import com.selvator.water.R
import di.AppComponent
import org.dhatim.fastexcel.Workbook
import java.io.File

/**
 * Writes every drink (date, time, amount in ml) into an .xlsx file in the "exports" folder that
 * the FileProvider paths (res/xml/file_paths.xml) name, so the file can be attached to a mail.
 */
class ExcelExporter(private val context: Context) {

    /**
     * runCatching turns any exception, whether from the query, the folder or the writer, into a
     * failed Result instead of throwing.
     */
    fun export(): Result<File> = runCatching {
        val records = AppComponent.getInstance().waterIntakeDao.findAll()
        val folder = File(context.filesDir, "exports")
        // mkdirs returns false when the folder already exists; the result is ignored, and a real
        // failure surfaces when the stream opens.
        folder.mkdirs()
        val file = File(folder, "water_intake.xlsx")
        file.outputStream().use { output ->
            val workbook = Workbook(output, context.getString(R.string.app_name), "1.0")
            val sheet = workbook.newWorksheet(context.getString(R.string.export_data_title))
            sheet.value(0, 0, context.getString(R.string.export_column_date))
            sheet.value(0, 1, context.getString(R.string.export_column_time))
            sheet.value(0, 2, context.getString(R.string.export_column_amount))
            records.forEachIndexed { index, record ->
                val row = index + 1
                val date = record.date
                // The Joda date fields are copied into java.time values, which the writer accepts
                // as dates.
                sheet.value(row, 0, java.time.LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth))
                sheet.style(row, 0).format("yyyy-mm-dd").set()
                // The full date and time are written, but the hh:mm format shows only the hours
                // and minutes.
                sheet.value(row, 1, java.time.LocalDateTime.of(date.year, date.monthOfYear, date.dayOfMonth,
                    date.hourOfDay, date.minuteOfHour, date.secondOfMinute))
                sheet.style(row, 1).format("hh:mm").set()
                sheet.value(row, 2, record.amount)
            }
            // finish runs while the stream is still open, inside use, before use closes it.
            workbook.finish()
        }
        file
    }
}
